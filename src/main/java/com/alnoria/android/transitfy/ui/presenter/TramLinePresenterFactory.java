/*
 * Builds TramLinePresenter instances for Dagger's Factory interface. Three providers supply the
 * constructor arguments. A fourth supplies the AnalyticsTracker that is passed to
 * PresenterInjector with each new instance. The static newInstance builds a presenter from
 * ready-made arguments.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.request.RouteInfoLoader;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.TramLineMapper2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TramLinePresenterFactory implements Factory<TramLinePresenter> {
  private Provider<GetStop> repositoryProvider;

  private Provider<RouteInfoLoader> lineUseCaseProvider;

  private Provider<TramLineMapper2> lineMapperProvider;

  /**
   * Used only in get, for PresenterInjector.inject, never as a constructor argument.
   */
  private Provider<AnalyticsTracker> trackerProvider;

  public TramLinePresenterFactory(Provider<GetStop> repositoryProvider, Provider<RouteInfoLoader> lineUseCaseProvider, Provider<TramLineMapper2> lineMapperProvider, Provider<AnalyticsTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.lineUseCaseProvider = lineUseCaseProvider;
    this.lineMapperProvider = lineMapperProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Each call reads all four providers and returns a new presenter, passed to inject after
   * construction.
   */
  @Override
  public TramLinePresenter get() {
    TramLinePresenter instance =
        new TramLinePresenter(
            repositoryProvider.get(), lineUseCaseProvider.get(), lineMapperProvider.get());
    PresenterInjector.inject(instance, trackerProvider.get());
    return instance;
  }

  /**
   * Unlike get, this skips PresenterInjector.inject, so the returned presenter is not passed any
   * tracker.
   */
  public static TramLinePresenter newInstance(
      GetStop repository, RouteInfoLoader lineUseCase, TramLineMapper2 lineMapper) {
    return new TramLinePresenter(repository, lineUseCase, lineMapper);
  }
}
