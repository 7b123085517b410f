/*
 * Builds BikeStationPresenter objects for dependency injection. The instance method pulls each of
 * the five collaborators from its Provider and constructs the presenter. It then passes the
 * presenter and an AnalyticsTracker to PresenterInjector.inject. The static overload only calls
 * the constructor with ready-made arguments and does not run that injection step.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.BikeStationMapper;
import com.alnoria.android.transitfy.usecase.data.FetchEntityUseCase;
import com.alnoria.android.transitfy.usecase.data.SyncAndSaveEntityUseCase;
import com.alnoria.android.transitfy.usecase.data.SyncEntityUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link BikeStationPresenter} instances from their providers.
 */
public final class BikeStationPresenterFactory implements Factory {
  private Provider<GetStop> dataSource;
  private Provider<FetchEntityUseCase> searchUseCase;
  private Provider<SyncAndSaveEntityUseCase> favouriteUseCase;
  private Provider<SyncEntityUseCase> updateUseCase;
  private Provider<BikeStationMapper> stationMapper;

  /**
   * Named injector, but it supplies the AnalyticsTracker that createPresenter hands to
   * PresenterInjector.inject.
   */
  private Provider<AnalyticsTracker> injector;

  public BikeStationPresenterFactory(Provider<GetStop> dataSource, Provider<FetchEntityUseCase> searchUseCase, Provider<SyncAndSaveEntityUseCase> favouriteUseCase, Provider<SyncEntityUseCase> updateUseCase, Provider<BikeStationMapper> stationMapper, Provider<AnalyticsTracker> injector) {
    this.dataSource = dataSource;
    this.searchUseCase = searchUseCase;
    this.favouriteUseCase = favouriteUseCase;
    this.updateUseCase = updateUseCase;
    this.stationMapper = stationMapper;
    this.injector = injector;
  }

  /**
   * Implements the raw Factory contract by returning the presenter as Object, so each call yields
   * a new instance from createPresenter.
   */
  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * Calls get on every Provider each time, so whether collaborators are shared between presenters
   * depends on how those Providers are scoped. Injection runs only after the constructor has
   * finished.
   */
  public BikeStationPresenter createPresenter() {
    BikeStationPresenter stationPresenter =
        new BikeStationPresenter(
            dataSource.get(),
            searchUseCase.get(),
            favouriteUseCase.get(),
            updateUseCase.get(),
            stationMapper.get());
    PresenterInjector.inject(stationPresenter, injector.get());
    return stationPresenter;
  }

  /**
   * The argument order must match BikeStationPresenter's constructor: data source, search,
   * favourite, update, mapper. Presenters made here skip PresenterInjector.inject.
   */
  public static BikeStationPresenter createPresenter(
      GetStop dataSource,
      FetchEntityUseCase searchUseCase,
      SyncAndSaveEntityUseCase favouriteUseCase,
      SyncEntityUseCase updateUseCase,
      BikeStationMapper stationMapper) {
    return new BikeStationPresenter(
        dataSource, searchUseCase, favouriteUseCase, updateUseCase, stationMapper);
  }
}
