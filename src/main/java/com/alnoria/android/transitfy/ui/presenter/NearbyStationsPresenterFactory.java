/*
 * Builds NearbyStationsPresenter objects. createPresenter reads the data source,
 * FetchEntityListUseCase and BikeStationMapper from their Providers, constructs the presenter and
 * applies PresenterInjector with the AnalyticsTracker. The static overload only constructs.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.BikeStationMapper;
import com.alnoria.android.transitfy.usecase.data.FetchEntityListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link NearbyStationsPresenter} instances from their providers.
 */
public final class NearbyStationsPresenterFactory implements Factory {
  private Provider<GetStop> dataSource;
  private Provider<FetchEntityListUseCase> nearbyUseCase;
  /**
   * Passed to the presenter's third constructor argument, which it stores as stationMapper.
   */
  private Provider<BikeStationMapper> stationMapper;

  /**
   * Holds the AnalyticsTracker given to PresenterInjector.inject.
   */
  private Provider<AnalyticsTracker> injector;

  public NearbyStationsPresenterFactory(Provider<GetStop> dataSource, Provider<FetchEntityListUseCase> nearbyUseCase, Provider<BikeStationMapper> stationMapper, Provider<AnalyticsTracker> injector) {
    this.dataSource = dataSource;
    this.nearbyUseCase = nearbyUseCase;
    this.stationMapper = stationMapper;
    this.injector = injector;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * Providers are read on each call, so each presenter gets whatever instances they yield at that
   * time.
   */
  public NearbyStationsPresenter createPresenter() {
    NearbyStationsPresenter stationsPresenter =
        new NearbyStationsPresenter(
            dataSource.get(),
            nearbyUseCase.get(),
            stationMapper.get());
    PresenterInjector.inject(stationsPresenter, injector.get());
    return stationsPresenter;
  }

  /**
   * Skips PresenterInjector.inject, unlike the instance method.
   */
  public static NearbyStationsPresenter createPresenter(
      GetStop dataSource,
      FetchEntityListUseCase nearbyUseCase,
      BikeStationMapper stationMapper) {
    return new NearbyStationsPresenter(dataSource, nearbyUseCase, stationMapper);
  }
}
