/*
 * Dagger factory for NearTramStationPresenter. get builds a new presenter from the GetStop,
 * NearbyStopsLoader and NearTramStationMapper providers, then calls PresenterInjector.inject with
 * the AnalyticsTracker provider's value. The static proxy only runs the constructor.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.request.NearbyStopsLoader;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.NearTramStationMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NearTramStationPresenterFactory implements Factory<NearTramStationPresenter> {
  private Provider<GetStop> getStopProvider;

  private Provider<NearbyStopsLoader> nearbyStopsLoaderProvider;

  private Provider<NearTramStationMapper> nearTramStationMapperProvider;

  /**
   * This provider is used only in get's injection step. The presenter constructor takes no
   * tracker.
   */
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  public NearTramStationPresenterFactory(Provider<GetStop> getStopProvider, Provider<NearbyStopsLoader> nearbyStopsLoaderProvider, Provider<NearTramStationMapper> nearTramStationMapperProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.getStopProvider = getStopProvider;
    this.nearbyStopsLoaderProvider = nearbyStopsLoaderProvider;
    this.nearTramStationMapperProvider = nearTramStationMapperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Each call draws one value from every provider and returns a new presenter. Injection happens
   * before the instance is handed out.
   */
  @Override
  public NearTramStationPresenter get() {
    NearTramStationPresenter instance =
        new NearTramStationPresenter(
            getStopProvider.get(),
            nearbyStopsLoaderProvider.get(),
            nearTramStationMapperProvider.get());
    PresenterInjector.inject(instance, analyticsTrackerProvider.get());
    return instance;
  }

  /** Proxies {@link NearTramStationPresenter#NearTramStationPresenter(GetStop, NearbyStopsLoader, NearTramStationMapper)}*/
  public static NearTramStationPresenter newNearTramStationPresenter(
      GetStop getStop, NearbyStopsLoader nearbyStopsLoader, NearTramStationMapper nearTramStationMapper) {
    // Same construction as get, but without PresenterInjector.inject, so no tracker is supplied.
    return new NearTramStationPresenter(getStop, nearbyStopsLoader, nearTramStationMapper);
  }
}
