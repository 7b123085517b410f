/*
 * Dagger factory that creates FavoriteBusStopPresenter from six providers. get() takes one object
 * from each of the five constructor providers, builds the presenter, and then passes it with the
 * AnalyticsTracker to PresenterInjector before returning it. newInstance only calls the
 * constructor and skips the PresenterInjector step, so a presenter made that way gets none of what
 * that step sets.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.usecase2.FilterStopsUseCase;
import com.alnoria.android.transitfy.usecase2.StopsByLineUseCase;
import com.alnoria.android.transitfy.usecase2.TripDetailsUseCase;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.FavoriteBusStopMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteBusStopPresenter_Factory implements Factory<FavoriteBusStopPresenter> {
  private Provider<GetStop> dataSourceProvider;

  private Provider<StopsByLineUseCase> stopRepositoryProvider;

  private Provider<TripDetailsUseCase> deleteRepositoryProvider;

  private Provider<FilterStopsUseCase> saveRepositoryProvider;

  private Provider<FavoriteBusStopMapper> mapperProvider;

  /**
   * Used only for the PresenterInjector step, never as a constructor argument.
   */
  private Provider<AnalyticsTracker> injectorProvider;

  public FavoriteBusStopPresenter_Factory(Provider<GetStop> dataSourceProvider, Provider<StopsByLineUseCase> stopRepositoryProvider, Provider<TripDetailsUseCase> deleteRepositoryProvider, Provider<FilterStopsUseCase> saveRepositoryProvider, Provider<FavoriteBusStopMapper> mapperProvider, Provider<AnalyticsTracker> injectorProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.stopRepositoryProvider = stopRepositoryProvider;
    this.deleteRepositoryProvider = deleteRepositoryProvider;
    this.saveRepositoryProvider = saveRepositoryProvider;
    this.mapperProvider = mapperProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public FavoriteBusStopPresenter get() {
    // Arguments follow the constructor order GetStop, StopsByLineUseCase, TripDetailsUseCase,
    // FilterStopsUseCase, mapper. Whether each Provider.get() returns a new or shared object
    // depends on its Dagger binding.
    FavoriteBusStopPresenter instance = new FavoriteBusStopPresenter(dataSourceProvider.get(),
        stopRepositoryProvider.get(),
        deleteRepositoryProvider.get(),
        saveRepositoryProvider.get(),
        mapperProvider.get());
    // Injection runs after construction, so the presenter's constructor cannot rely on anything
    // PresenterInjector sets.
    PresenterInjector.inject(instance, injectorProvider.get());
    return instance;
  }

  public static FavoriteBusStopPresenter newInstance(GetStop dataSource,
      StopsByLineUseCase stopRepository, TripDetailsUseCase deleteRepository,
      FilterStopsUseCase saveRepository, FavoriteBusStopMapper mapper) {
    return new FavoriteBusStopPresenter(dataSource, stopRepository, deleteRepository, saveRepository, mapper);
  }
}
