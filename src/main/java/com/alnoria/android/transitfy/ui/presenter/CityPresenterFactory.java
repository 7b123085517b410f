/*
 * Dagger factory for CityPresenter. get builds a new presenter from the GetStop, CityMapper and
 * GetStoredUser providers, then passes it with an AnalyticsTracker to PresenterInjector.inject.
 * The static newCityPresenter only runs the constructor.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.domain.usecase.user.GetStoredUser;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.CityMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CityPresenterFactory implements Factory<CityPresenter> {
  private Provider<GetStop> cityUseCaseProvider;

  private Provider<CityMapper> cityMapperProvider;

  private Provider<GetStoredUser> userRepositoryProvider;

  /**
   * The tracker is not a constructor argument. It reaches the presenter only through the
   * PresenterInjector step in get.
   */
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  public CityPresenterFactory(Provider<GetStop> cityUseCaseProvider, Provider<CityMapper> cityMapperProvider, Provider<GetStoredUser> userRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.cityUseCaseProvider = cityUseCaseProvider;
    this.cityMapperProvider = cityMapperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Each call asks every provider for a value and returns a new presenter. Injection comes after
   * construction because the instance must exist before PresenterInjector can act on it.
   */
  @Override
  public CityPresenter get() {
    CityPresenter instance =
        new CityPresenter(
            cityUseCaseProvider.get(),
            cityMapperProvider.get(),
            userRepositoryProvider.get());
    PresenterInjector.inject(instance, analyticsTrackerProvider.get());
    return instance;
  }

  /** Proxies {@link CityPresenter#CityPresenter(GetStop, CityMapper, GetStoredUser)}*/
  public static CityPresenter newCityPresenter(
      GetStop getRoute, CityMapper cityMapper, GetStoredUser getUser) {
    // This skips the PresenterInjector step that get performs, so no tracker is supplied here.
    return new CityPresenter(getRoute, cityMapper, getUser);
  }
}
