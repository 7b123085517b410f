/*
 * Dagger factory for FavoriteTramStationsPresenter. It holds one provider per constructor
 * dependency plus one for the AnalyticsTracker. get delegates to createPresenter, which asks each
 * provider for an instance, passes the instances in constructor order, and then hands the new
 * presenter and the tracker to PresenterInjector. The static newFavoriteTramStationsPresenter
 * takes the five dependencies directly and skips the injector step.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.request.StopDetailLoader;
import com.alnoria.android.transitfy.interactor.request.StopListLoader;
import com.alnoria.android.transitfy.interactor.request.TripListLoader;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.FavoriteTramStationMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FavoriteTramStationsPresenterFactory
        implements Factory<FavoriteTramStationsPresenter> {
  private Provider<GetStop> getStopProvider;

  /**
   * Supplies the TripListLoader that the presenter's constructor receives as its second argument,
   * named api there.
   */
  private Provider<TripListLoader> tramListLoaderProvider;

  private Provider<FavoriteTramStationMapper> favoriteTramStationMapperProvider;

  private Provider<StopDetailLoader> stopDetailLoaderProvider;

  private Provider<StopListLoader> stopListLoaderProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  public FavoriteTramStationsPresenterFactory(Provider<GetStop> getStopProvider, Provider<TripListLoader> tramListLoaderProvider, Provider<FavoriteTramStationMapper> favoriteTramStationMapperProvider, Provider<StopDetailLoader> stopDetailLoaderProvider, Provider<StopListLoader> stopListLoaderProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.getStopProvider = getStopProvider;
    this.tramListLoaderProvider = tramListLoaderProvider;
    this.favoriteTramStationMapperProvider = favoriteTramStationMapperProvider;
    this.stopDetailLoaderProvider = stopDetailLoaderProvider;
    this.stopListLoaderProvider = stopListLoaderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public FavoriteTramStationsPresenter get() {
    return createPresenter();
  }

  /**
   * Provider results are passed positionally, so their order must match the constructor's
   * parameter order. Each call builds a new presenter.
   */
  public FavoriteTramStationsPresenter createPresenter() {
    FavoriteTramStationsPresenter presenter =
        new FavoriteTramStationsPresenter(
            getStopProvider.get(),
            tramListLoaderProvider.get(),
            favoriteTramStationMapperProvider.get(),
            stopDetailLoaderProvider.get(),
            stopListLoaderProvider.get());
    // The tracker is injected after construction, so it is not available inside the presenter's
    // constructor.
    PresenterInjector.inject(presenter, analyticsTrackerProvider.get());
    return presenter;
  }

  /**
   * Builds the presenter without PresenterInjector, so no tracker is attached on this path.
   */
  public static FavoriteTramStationsPresenter
      newFavoriteTramStationsPresenter(
      GetStop getStop,
      TripListLoader tramListLoader,
      FavoriteTramStationMapper favoriteTramStationMapper,
      StopDetailLoader stopDetailLoader,
      StopListLoader stopListLoader) {
    return new FavoriteTramStationsPresenter(
        getStop,
        tramListLoader,
        favoriteTramStationMapper,
        stopDetailLoader,
        stopListLoader);
  }
}
