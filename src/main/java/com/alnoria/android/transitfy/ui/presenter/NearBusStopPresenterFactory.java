/*
 * Dagger factory for NearBusStopPresenter. get builds a new presenter from the GetStop,
 * NearbyStopsUseCase and NearBusStopMapper providers, then runs PresenterInjector.inject with the
 * AnalyticsTracker provider's value. The static proxy only calls the constructor.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.usecase2.NearbyStopsUseCase;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.NearBusStopMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NearBusStopPresenterFactory implements Factory<NearBusStopPresenter> {
  private Provider<GetStop> getStopProvider;

  private Provider<NearbyStopsUseCase> nearbyStopsUseCaseProvider;

  private Provider<NearBusStopMapper> nearBusStopMapperProvider;

  /**
   * This is the only provider not passed to the constructor. Its value is used solely in the
   * injection step.
   */
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  public NearBusStopPresenterFactory(Provider<GetStop> getStopProvider, Provider<NearbyStopsUseCase> nearbyStopsUseCaseProvider, Provider<NearBusStopMapper> nearBusStopMapperProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.getStopProvider = getStopProvider;
    this.nearbyStopsUseCaseProvider = nearbyStopsUseCaseProvider;
    this.nearBusStopMapperProvider = nearBusStopMapperProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Each call pulls one value from each of the four providers. Injection follows construction, so
   * the presenter gets its tracker before it is returned.
   */
  @Override
  public NearBusStopPresenter get() {
    NearBusStopPresenter instance =
        new NearBusStopPresenter(
            getStopProvider.get(),
            nearbyStopsUseCaseProvider.get(),
            nearBusStopMapperProvider.get());
    PresenterInjector.inject(instance, analyticsTrackerProvider.get());
    return instance;
  }

  /** Proxies {@link NearBusStopPresenter#NearBusStopPresenter(GetStop, NearbyStopsUseCase, NearBusStopMapper)}*/
  public static NearBusStopPresenter newNearBusStopPresenter(
      GetStop getStop, NearbyStopsUseCase nearbyStops, NearBusStopMapper nearBusStopMapper) {
    // This returns a presenter that has not gone through PresenterInjector.inject.
    return new NearBusStopPresenter(getStop, nearbyStops, nearBusStopMapper);
  }
}
