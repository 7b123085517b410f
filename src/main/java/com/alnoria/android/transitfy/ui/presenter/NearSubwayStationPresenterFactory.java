/*
 * Dagger factory for NearSubwayStationPresenter. get builds a new presenter from the GetStop,
 * GetNearbyStops and NearSubwayStationMapper providers, then hands it with the AnalyticsTracker
 * provider's value to PresenterInjector.inject. The static proxy only calls the constructor.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.merge.GetNearbyStops;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.NearSubwayStationMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NearSubwayStationPresenterFactory
    implements Factory<NearSubwayStationPresenter> {
  private Provider<GetStop> getStopProvider;

  private Provider<GetNearbyStops> getNearbyStopsProvider;

  private Provider<NearSubwayStationMapper> nearSubwayStationMapperProvider;

  /**
   * This provider's value is not given to the constructor. It is passed only to PresenterInjector
   * in get.
   */
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  public NearSubwayStationPresenterFactory(Provider<GetStop> getStopProvider, Provider<GetNearbyStops> getNearbyStopsProvider, Provider<NearSubwayStationMapper> nearSubwayStationMapperProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.getStopProvider = getStopProvider;
    this.getNearbyStopsProvider = getNearbyStopsProvider;
    this.nearSubwayStationMapperProvider = nearSubwayStationMapperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Every call asks each provider for a value and returns a separate presenter. Injection comes
   * last, so the returned instance has already received its tracker.
   */
  @Override
  public NearSubwayStationPresenter get() {
    NearSubwayStationPresenter instance =
        new NearSubwayStationPresenter(
            getStopProvider.get(),
            getNearbyStopsProvider.get(),
            nearSubwayStationMapperProvider.get());
    PresenterInjector.inject(instance, analyticsTrackerProvider.get());
    return instance;
  }

  /** Proxies {@link NearSubwayStationPresenter#NearSubwayStationPresenter(GetStop, GetNearbyStops, NearSubwayStationMapper)}*/
  public static NearSubwayStationPresenter newNearSubwayStationPresenter(
      GetStop getStop, GetNearbyStops getNearbyStops, NearSubwayStationMapper nearSubwayStationMapper) {
    // This builds the presenter the same way as get, but leaves out the PresenterInjector.inject
    // call.
    return new NearSubwayStationPresenter(getStop, getNearbyStops, nearSubwayStationMapper);
  }
}
