/*
 * Builds TramLinesPresenter instances for Dagger's Factory interface. Three providers supply the
 * constructor arguments. A fourth supplies the AnalyticsTracker that is passed to
 * PresenterInjector with each new instance. The static newInstance builds a presenter from
 * ready-made arguments.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.request.RouteListLoader;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.TramLinesMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TramLinesPresenterFactory implements Factory<TramLinesPresenter> {
  private Provider<GetStop> repositoryProvider;

  private Provider<RouteListLoader> linesUseCaseProvider;

  private Provider<TramLinesMapper> linesMapperProvider;

  /**
   * Read only in get, for PresenterInjector.inject; the presenter constructor does not take it.
   */
  private Provider<AnalyticsTracker> trackerProvider;

  public TramLinesPresenterFactory(Provider<GetStop> repositoryProvider, Provider<RouteListLoader> linesUseCaseProvider, Provider<TramLinesMapper> linesMapperProvider, Provider<AnalyticsTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.linesUseCaseProvider = linesUseCaseProvider;
    this.linesMapperProvider = linesMapperProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Each call reads every provider and returns a new presenter that has already been passed to
   * inject.
   */
  @Override
  public TramLinesPresenter get() {
    TramLinesPresenter instance =
        new TramLinesPresenter(
            repositoryProvider.get(), linesUseCaseProvider.get(), linesMapperProvider.get());
    PresenterInjector.inject(instance, trackerProvider.get());
    return instance;
  }

  /**
   * Skips PresenterInjector.inject, unlike get, so no tracker is passed along with the returned
   * instance.
   */
  public static TramLinesPresenter newInstance(
      GetStop repository, RouteListLoader linesUseCase, TramLinesMapper linesMapper) {
    return new TramLinesPresenter(repository, linesUseCase, linesMapper);
  }
}
