/*
 * Dagger factory whose product is a FavoriteSubwayStationPresenter, as its Factory type argument
 * states. It keeps one provider for each of the five constructor dependencies and one for the
 * AnalyticsTracker. get delegates to createPresenter, which draws each dependency, constructs the
 * presenter, and then hands it to PresenterInjector together with the tracker. The static
 * newFavoriteSubwayStationPresenter takes the dependencies directly and skips the injector step.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.merge.GetRouteDetails;
import com.alnoria.android.transitfy.interactor.merge.GetRouteList;
import com.alnoria.android.transitfy.interactor.merge.GetStopNeighbours;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.FavoriteSubwayStationMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The type argument, not the class name, fixes what get returns.
 */
public final class NearbyStopsPresenterFactory
        implements Factory<FavoriteSubwayStationPresenter> {
  private Provider<GetStop> getStopProvider;

  private Provider<GetRouteList> getRouteListProvider;

  private Provider<FavoriteSubwayStationMapper> favoriteSubwayStationMapperProvider;

  private Provider<GetRouteDetails> getRouteDetailsProvider;

  private Provider<GetStopNeighbours> getStopNeighboursProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  public NearbyStopsPresenterFactory(Provider<GetStop> getStopProvider, Provider<GetRouteList> getRouteListProvider, Provider<FavoriteSubwayStationMapper> favoriteSubwayStationMapperProvider, Provider<GetRouteDetails> getRouteDetailsProvider, Provider<GetStopNeighbours> getStopNeighboursProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.getStopProvider = getStopProvider;
    this.getRouteListProvider = getRouteListProvider;
    this.favoriteSubwayStationMapperProvider = favoriteSubwayStationMapperProvider;
    this.getRouteDetailsProvider = getRouteDetailsProvider;
    this.getStopNeighboursProvider = getStopNeighboursProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public FavoriteSubwayStationPresenter get() {
    return createPresenter();
  }

  /**
   * Arguments follow the presenter constructor's order: GetStop, GetRouteList, the mapper,
   * GetRouteDetails, then GetStopNeighbours. Each call builds a new presenter.
   */
  public FavoriteSubwayStationPresenter createPresenter() {
    FavoriteSubwayStationPresenter presenter =
        new FavoriteSubwayStationPresenter(
            getStopProvider.get(),
            getRouteListProvider.get(),
            favoriteSubwayStationMapperProvider.get(),
            getRouteDetailsProvider.get(),
            getStopNeighboursProvider.get());
    // Injection happens after construction, so the tracker cannot be used from the presenter's
    // constructor.
    PresenterInjector.inject(presenter, analyticsTrackerProvider.get());
    return presenter;
  }

  /**
   * Builds the presenter with no PresenterInjector call, so no tracker is attached on this path.
   */
  public static FavoriteSubwayStationPresenter
      newFavoriteSubwayStationPresenter(
      GetStop getStop,
      GetRouteList getRouteList,
      FavoriteSubwayStationMapper favoriteSubwayStationMapper,
      GetRouteDetails getRouteDetails,
      GetStopNeighbours getStopNeighbours) {
    return new FavoriteSubwayStationPresenter(
        getStop,
        getRouteList,
        favoriteSubwayStationMapper,
        getRouteDetails,
        getStopNeighbours);
  }
}
