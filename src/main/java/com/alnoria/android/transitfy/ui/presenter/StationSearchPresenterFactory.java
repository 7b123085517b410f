/*
 * Builds StationSearchPresenter instances for injection. createPresenter reads the GetStop,
 * GetTripInfo and SubwayRouteMapper providers once each and constructs the presenter. It then
 * applies PresenterInjector.inject with the AnalyticsTracker from presenterInjector. get() returns
 * that presenter as Object for the raw Factory interface.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.interactor.merge.GetTripInfo;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.SubwayRouteMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StationSearchPresenterFactory implements Factory {
  private Provider<GetStop> dataSource;

  private Provider<GetTripInfo> stationService;

  private Provider<SubwayRouteMapper> stationMapper;

  /**
   * Used only for the inject step and never for the constructor.
   */
  private Provider<AnalyticsTracker> presenterInjector;

  public StationSearchPresenterFactory(Provider<GetStop> dataSource, Provider<GetTripInfo> stationService, Provider<SubwayRouteMapper> stationMapper, Provider<AnalyticsTracker> presenterInjector) {
    this.dataSource = dataSource;
    this.stationService = stationService;
    this.stationMapper = stationMapper;
    this.presenterInjector = presenterInjector;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * A new presenter is built per call, and each Provider is read once.
   */
  public StationSearchPresenter createPresenter() {
    StationSearchPresenter instance =
        new StationSearchPresenter(dataSource.get(), stationService.get(), stationMapper.get());
    PresenterInjector.inject(instance, presenterInjector.get());
    return instance;
  }

  /**
   * Builds the presenter without the PresenterInjector.inject step.
   */
  public static StationSearchPresenter newInstance(
      GetStop dataSource, GetTripInfo stationService, SubwayRouteMapper stationMapper) {
    return new StationSearchPresenter(dataSource, stationService, stationMapper);
  }
}
