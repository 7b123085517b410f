/*
 * Builds TramLineArrivalsPresenter objects from six Providers plus an AnalyticsTracker.
 * createPresenter reads each Provider, constructs the presenter and applies
 * PresenterInjector.inject. The static overload constructs from the given arguments and skips
 * injection.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.request.RouteListLoader;
import com.alnoria.android.transitfy.interactor.request.RouteScheduleLoader;
import com.alnoria.android.transitfy.interactor.request.StopLoader;
import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.TramLineArrivalsMapper;
import com.alnoria.android.transitfy.ui.model.mapper.TramLineMapper2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link TramLineArrivalsPresenter} instances from their providers.
 */
public final class TripPresenterFactory implements Factory {
  private Provider<GetStop> dataSource;
  /**
   * Field names do not follow the types: routeRepository holds a StopLoader, tripRepository a
   * RouteScheduleLoader and stopRepository a RouteListLoader. The constructor call below relies on
   * position, not on these names.
   */
  private Provider<StopLoader> routeRepository;
  private Provider<RouteScheduleLoader> tripRepository;
  private Provider<RouteListLoader> stopRepository;
  private Provider<TramLineArrivalsMapper> routeMapper;
  private Provider<TramLineMapper2> tripMapper;
  /**
   * Holds the AnalyticsTracker handed to PresenterInjector.inject.
   */
  private Provider<AnalyticsTracker> injector;

  public TripPresenterFactory(Provider<GetStop> dataSource, Provider<StopLoader> routeRepository, Provider<RouteScheduleLoader> tripRepository, Provider<RouteListLoader> stopRepository, Provider<TramLineArrivalsMapper> routeMapper, Provider<TramLineMapper2> tripMapper, Provider<AnalyticsTracker> injector) {
    this.dataSource = dataSource;
    this.routeRepository = routeRepository;
    this.tripRepository = tripRepository;
    this.stopRepository = stopRepository;
    this.routeMapper = routeMapper;
    this.tripMapper = tripMapper;
    this.injector = injector;
  }

  /**
   * Returns a freshly built TramLineArrivalsPresenter as Object on each call.
   */
  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * Arguments are positional and must stay in the constructor's order: data source, StopLoader,
   * RouteScheduleLoader, RouteListLoader, TramLineArrivalsMapper, TramLineMapper2. Every Provider
   * is read afresh on each call.
   */
  public TramLineArrivalsPresenter createPresenter() {
    TramLineArrivalsPresenter tripPresenter =
        new TramLineArrivalsPresenter(
            dataSource.get(),
            routeRepository.get(),
            tripRepository.get(),
            stopRepository.get(),
            routeMapper.get(),
            tripMapper.get());
    PresenterInjector.inject(tripPresenter, injector.get());
    return tripPresenter;
  }

  /**
   * The parameter order matches the instance method's, and the result has not been through
   * PresenterInjector.
   */
  public static TramLineArrivalsPresenter createPresenter(
      GetStop dataSource,
      StopLoader routeRepository,
      RouteScheduleLoader tripRepository,
      RouteListLoader stopRepository,
      TramLineArrivalsMapper routeMapper,
      TramLineMapper2 tripMapper) {
    return new TramLineArrivalsPresenter(
        dataSource, routeRepository, tripRepository, stopRepository, routeMapper, tripMapper);
  }
}
