/*
 * Builds TramStationPresenter instances for Dagger's Factory interface. Three providers supply the
 * constructor arguments. A fourth supplies the AnalyticsTracker that is passed to
 * PresenterInjector with each new instance. The static newInstance builds a presenter from
 * ready-made arguments.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.request.StopInfoLoader;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.TramLineMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TramStationPresenterFactory implements Factory<TramStationPresenter> {
  private Provider<GetStop> repositoryProvider;

  private Provider<StopInfoLoader> stationUseCaseProvider;

  private Provider<TramLineMapper> stationMapperProvider;

  /**
   * Only get reads this provider, for PresenterInjector.inject; the constructor never receives it.
   */
  private Provider<AnalyticsTracker> trackerProvider;

  public TramStationPresenterFactory(Provider<GetStop> repositoryProvider, Provider<StopInfoLoader> stationUseCaseProvider, Provider<TramLineMapper> stationMapperProvider, Provider<AnalyticsTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.stationUseCaseProvider = stationUseCaseProvider;
    this.stationMapperProvider = stationMapperProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Every call reads all four providers and returns a new presenter, passed to inject after
   * construction.
   */
  @Override
  public TramStationPresenter get() {
    TramStationPresenter instance =
        new TramStationPresenter(
            repositoryProvider.get(), stationUseCaseProvider.get(), stationMapperProvider.get());
    PresenterInjector.inject(instance, trackerProvider.get());
    return instance;
  }

  /**
   * Unlike get, this does not call PresenterInjector.inject, so no tracker is passed along with
   * the returned presenter.
   */
  public static TramStationPresenter newInstance(
      GetStop repository, StopInfoLoader stationUseCase, TramLineMapper stationMapper) {
    return new TramStationPresenter(repository, stationUseCase, stationMapper);
  }
}
