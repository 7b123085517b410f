/*
 * Builds StationDetailPresenter instances for injection. createPresenter reads the five
 * constructor providers once each and constructs the presenter. It then applies
 * PresenterInjector.inject with the AnalyticsTracker from presenterInjector. get() returns that
 * presenter as Object for the raw Factory interface, and newInstance repeats only the constructor
 * call.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.interactor.merge.GetRouteDetails;
import com.alnoria.android.transitfy.interactor.merge.GetStopDetails;
import com.alnoria.android.transitfy.interactor.merge.GetStopWithLocation;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.SubwayStationMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StationDetailPresenterFactory implements Factory {
  private Provider<GetStop> dataSource;

  private Provider<GetStopDetails> stationService;

  private Provider<GetRouteDetails> lineService;

  private Provider<GetStopWithLocation> stationDetailService;

  private Provider<SubwayStationMapper> stationMapper;

  /**
   * Feeds only the inject step in createPresenter.
   */
  private Provider<AnalyticsTracker> presenterInjector;

  public StationDetailPresenterFactory(Provider<GetStop> dataSource, Provider<GetStopDetails> stationService, Provider<GetRouteDetails> lineService, Provider<GetStopWithLocation> stationDetailService, Provider<SubwayStationMapper> stationMapper, Provider<AnalyticsTracker> presenterInjector) {
    this.dataSource = dataSource;
    this.stationService = stationService;
    this.lineService = lineService;
    this.stationDetailService = stationDetailService;
    this.stationMapper = stationMapper;
    this.presenterInjector = presenterInjector;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * A new presenter is built on every call.
   */
  public StationDetailPresenter createPresenter() {
    // GetStopDetails, GetRouteDetails and GetStopWithLocation go to the second, third and fourth
    // constructor slots; their types differ, so a swap among them fails to compile.
    StationDetailPresenter instance =
        new StationDetailPresenter(
            dataSource.get(),
            stationService.get(),
            lineService.get(),
            stationDetailService.get(),
            stationMapper.get());
    PresenterInjector.inject(instance, presenterInjector.get());
    return instance;
  }

  /**
   * Skips PresenterInjector.inject, so no AnalyticsTracker is applied to the returned presenter.
   */
  public static StationDetailPresenter newInstance(
      GetStop dataSource,
      GetStopDetails stationService,
      GetRouteDetails lineService,
      GetStopWithLocation stationDetailService,
      SubwayStationMapper stationMapper) {
    return new StationDetailPresenter(
        dataSource,
        stationService,
        lineService,
        stationDetailService,
        stationMapper);
  }
}
