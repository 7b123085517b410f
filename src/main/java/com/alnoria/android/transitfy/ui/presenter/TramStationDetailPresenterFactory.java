/*
 * Builds TramStationDetailPresenter instances for Dagger's Factory interface. Five providers
 * supply the constructor arguments in order. A sixth supplies the AnalyticsTracker that is passed
 * to PresenterInjector with each new instance. The static newInstance builds a presenter from
 * ready-made arguments.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.request.ScheduleStopLoader;
import com.alnoria.android.transitfy.interactor.request.StopDetailLoader;
import com.alnoria.android.transitfy.interactor.request.StopLoader;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.TramStationMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TramStationDetailPresenterFactory
    implements Factory<TramStationDetailPresenter> {
  private Provider<GetStop> repositoryProvider;

  private Provider<StopLoader> stationSearchUseCaseProvider;

  private Provider<StopDetailLoader> favoriteUseCaseProvider;

  private Provider<ScheduleStopLoader> updateUseCaseProvider;

  private Provider<TramStationMapper> stationMapperProvider;

  /**
   * Not a constructor argument; get reads it only for PresenterInjector.inject.
   */
  private Provider<AnalyticsTracker> trackerProvider;

  public TramStationDetailPresenterFactory(Provider<GetStop> repositoryProvider, Provider<StopLoader> stationSearchUseCaseProvider, Provider<StopDetailLoader> favoriteUseCaseProvider, Provider<ScheduleStopLoader> updateUseCaseProvider, Provider<TramStationMapper> stationMapperProvider, Provider<AnalyticsTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.stationSearchUseCaseProvider = stationSearchUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
    this.stationMapperProvider = stationMapperProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Each call reads all six providers and yields a new presenter, which is passed to inject after
   * it has been built.
   */
  @Override
  public TramStationDetailPresenter get() {
    TramStationDetailPresenter instance =
        new TramStationDetailPresenter(
            repositoryProvider.get(),
            stationSearchUseCaseProvider.get(),
            favoriteUseCaseProvider.get(),
            updateUseCaseProvider.get(),
            stationMapperProvider.get());
    PresenterInjector.inject(instance, trackerProvider.get());
    return instance;
  }

  /**
   * Builds the presenter without calling PresenterInjector.inject, so the instance is not passed a
   * tracker.
   */
  public static TramStationDetailPresenter newInstance(
      GetStop repository,
      StopLoader stationSearchUseCase,
      StopDetailLoader favoriteUseCase,
      ScheduleStopLoader updateUseCase,
      TramStationMapper stationMapper) {
    return new TramStationDetailPresenter(
        repository, stationSearchUseCase, favoriteUseCase, updateUseCase, stationMapper);
  }
}
