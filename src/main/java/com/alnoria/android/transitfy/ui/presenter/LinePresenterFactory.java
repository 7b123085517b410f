/*
 * Assembles a TransitStopsPresenter in three ordered stages from fifteen providers. Eight
 * providers feed the constructor, and the AnalyticsTracker provider feeds
 * PresenterInjector.inject. The last six are written into the built instance through
 * PresenterMembersInjector setters. get() exposes createPresenter through the raw Factory
 * interface, and newInstance covers only the constructor stage.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.usecase.data.FetchTripsUseCase;
import com.alnoria.android.transitfy.usecase.data.SyncAndSaveEntityUseCase;
import com.alnoria.android.transitfy.interactor.merge.GetStopWithLocation;
import com.alnoria.android.transitfy.interactor.merge.GetStopsByRoute;
import com.alnoria.android.transitfy.interactor.request.ScheduleStopLoader;
import com.alnoria.android.transitfy.interactor.request.ServiceAlertsLoader;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.usecase2.DeparturesUseCase;
import com.alnoria.android.transitfy.usecase2.TripStopUseCase;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.StandardBikeStationMapper;
import com.alnoria.android.transitfy.ui.model.mapper.BusStopMapper;
import com.alnoria.android.transitfy.ui.model.mapper.FavoriteBusStopMapper;
import com.alnoria.android.transitfy.ui.model.mapper.SubwayStationMapper;
import com.alnoria.android.transitfy.ui.model.mapper.TramStationMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LinePresenterFactory implements Factory {
  private Provider<GetStop> dataSource;

  private Provider<DeparturesUseCase> departuresUseCase;

  private Provider<TripStopUseCase> tripStopUseCase;

  private Provider<BusStopMapper> busStopMapper;

  private Provider<FavoriteBusStopMapper> favoriteBusStopMapper;

  private Provider<FetchTripsUseCase> fetchTripsUseCase;

  private Provider<StandardBikeStationMapper> bikeStationMapper;

  private Provider<SyncAndSaveEntityUseCase> syncUseCase;

  /**
   * Its value goes to PresenterInjector.inject, not to the constructor or a setter.
   */
  private Provider<AnalyticsTracker> presenterInjector;

  /**
   * This provider and the five declared after it are never passed to the constructor; each one
   * feeds a single PresenterMembersInjector setter in createPresenter.
   */
  private Provider<GetStopsByRoute> stopsByRoute;

  private Provider<SubwayStationMapper> subwayStationMapper;

  private Provider<GetStopWithLocation> stopWithLocation;

  private Provider<ServiceAlertsLoader> serviceAlertsLoader;

  private Provider<TramStationMapper> tramStationMapper;

  private Provider<ScheduleStopLoader> scheduleStopLoader;

  /**
   * Parameters are in the order createPresenter uses them: the eight constructor values, then the
   * AnalyticsTracker provider, then the six setter values.
   */
  public LinePresenterFactory(Provider<GetStop> dataSource, Provider<DeparturesUseCase> departuresUseCase, Provider<TripStopUseCase> tripStopUseCase, Provider<BusStopMapper> busStopMapper, Provider<FavoriteBusStopMapper> favoriteBusStopMapper, Provider<FetchTripsUseCase> fetchTripsUseCase, Provider<StandardBikeStationMapper> bikeStationMapper, Provider<SyncAndSaveEntityUseCase> syncUseCase, Provider<AnalyticsTracker> presenterInjector, Provider<GetStopsByRoute> stopsByRoute, Provider<SubwayStationMapper> subwayStationMapper, Provider<GetStopWithLocation> stopWithLocation, Provider<ServiceAlertsLoader> serviceAlertsLoader, Provider<TramStationMapper> tramStationMapper, Provider<ScheduleStopLoader> scheduleStopLoader) {
    this.dataSource = dataSource;
    this.departuresUseCase = departuresUseCase;
    this.tripStopUseCase = tripStopUseCase;
    this.busStopMapper = busStopMapper;
    this.favoriteBusStopMapper = favoriteBusStopMapper;
    this.fetchTripsUseCase = fetchTripsUseCase;
    this.bikeStationMapper = bikeStationMapper;
    this.syncUseCase = syncUseCase;
    this.presenterInjector = presenterInjector;
    this.stopsByRoute = stopsByRoute;
    this.subwayStationMapper = subwayStationMapper;
    this.stopWithLocation = stopWithLocation;
    this.serviceAlertsLoader = serviceAlertsLoader;
    this.tramStationMapper = tramStationMapper;
    this.scheduleStopLoader = scheduleStopLoader;
  }

  @Override
  public Object get() {
    // Returns the fully assembled presenter typed as Object, as the raw Factory interface
    // requires.
    return createPresenter();
  }

  public TransitStopsPresenter createPresenter() {
    // Argument order must match the TransitStopsPresenter constructor; each Provider is read once
    // per presenter.
    TransitStopsPresenter instance =
        new TransitStopsPresenter(
            dataSource.get(),
            departuresUseCase.get(),
            tripStopUseCase.get(),
            busStopMapper.get(),
            favoriteBusStopMapper.get(),
            fetchTripsUseCase.get(),
            bikeStationMapper.get(),
            syncUseCase.get());
    // Injection needs the built instance, so it can only follow the constructor; the six setters
    // come after it.
    PresenterInjector.inject(instance, presenterInjector.get());
    // Each setter is named after the presenter field it writes.
    PresenterMembersInjector.setSubwayStationSearch(instance, stopsByRoute.get());
    // Each setter takes the instance first and the value second. The pairing of setter to provider
    // is fixed here: for example, setSubwayFavoriteStore receives the GetStopWithLocation value
    // and setTramStationSearch receives the ServiceAlertsLoader value.
    PresenterMembersInjector.setSubwayStationMapper(instance, subwayStationMapper.get());
    PresenterMembersInjector.setSubwayFavoriteStore(instance, stopWithLocation.get());
    PresenterMembersInjector.setTramStationSearch(instance, serviceAlertsLoader.get());
    PresenterMembersInjector.setTramStationMapper(instance, tramStationMapper.get());
    PresenterMembersInjector.setTramFavoriteStore(instance, scheduleStopLoader.get());
    return instance;
  }

  /**
   * Covers the constructor stage only; neither PresenterInjector.inject nor any of the six setters
   * is applied here.
   */
  public static TransitStopsPresenter newInstance(
      GetStop dataSource,
      DeparturesUseCase departuresUseCase,
      TripStopUseCase tripStopUseCase,
      BusStopMapper busStopMapper,
      FavoriteBusStopMapper favoriteBusStopMapper,
      FetchTripsUseCase fetchTripsUseCase,
      StandardBikeStationMapper bikeStationMapper,
      SyncAndSaveEntityUseCase syncUseCase) {
    return new TransitStopsPresenter(
        dataSource,
        departuresUseCase,
        tripStopUseCase,
        busStopMapper,
        favoriteBusStopMapper,
        fetchTripsUseCase,
        bikeStationMapper,
        syncUseCase);
  }
}
