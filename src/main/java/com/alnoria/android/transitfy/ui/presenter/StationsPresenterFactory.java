/*
 * Dagger factory that creates FavoriteBikeStationPresenter from six providers. get() takes one
 * object from each of the five constructor providers, builds the presenter, and then passes it
 * with the AnalyticsTracker to PresenterInjector before returning it. newInstance only calls the
 * constructor and skips the PresenterInjector step. Field names do not match the types they
 * provide, so the constructor order below is what counts.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.usecase.data.FetchEntityListWithCacheUseCase;
import com.alnoria.android.transitfy.usecase.data.FetchStopsUseCase;
import com.alnoria.android.transitfy.usecase.data.SyncEntityUseCase;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.FavoriteBikeStationMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationsPresenterFactory implements Factory<FavoriteBikeStationPresenter> {
  /**
   * Provides the GetStop that goes first into the presenter's constructor.
   */
  private Provider<GetStop> createPresenter;

  private Provider<FetchStopsUseCase> dataSourceProvider;

  private Provider<SyncEntityUseCase> repositoryProvider;

  private Provider<FetchEntityListWithCacheUseCase> mapperProvider;

  private Provider<FavoriteBikeStationMapper> modelProvider;

  /**
   * Used only for the PresenterInjector step, never as a constructor argument.
   */
  private Provider<AnalyticsTracker> injectorProvider;

  public StationsPresenterFactory(Provider<GetStop> createPresenter, Provider<FetchStopsUseCase> dataSourceProvider, Provider<SyncEntityUseCase> repositoryProvider, Provider<FetchEntityListWithCacheUseCase> mapperProvider, Provider<FavoriteBikeStationMapper> modelProvider, Provider<AnalyticsTracker> injectorProvider) {
    this.createPresenter = createPresenter;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.modelProvider = modelProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public FavoriteBikeStationPresenter get() {
    // Arguments follow the constructor order GetStop, FetchStopsUseCase, SyncEntityUseCase,
    // FetchEntityListWithCacheUseCase, FavoriteBikeStationMapper; swapping two providers of the
    // same type would not be caught by the compiler.
    FavoriteBikeStationPresenter instance = new FavoriteBikeStationPresenter(createPresenter.get(),
        dataSourceProvider.get(),
        repositoryProvider.get(),
        mapperProvider.get(),
        modelProvider.get());
    // Injection runs after construction, so the presenter's constructor cannot rely on anything
    // PresenterInjector sets.
    PresenterInjector.inject(instance, injectorProvider.get());
    return instance;
  }

  /**
   * Builds the presenter from ready objects in the same argument order, with no analytics
   * injection.
   */
  public static FavoriteBikeStationPresenter newInstance(GetStop createPresenter,
      FetchStopsUseCase dataSource, SyncEntityUseCase repository,
      FetchEntityListWithCacheUseCase mapper, FavoriteBikeStationMapper model) {
    return new FavoriteBikeStationPresenter(createPresenter, dataSource, repository, mapper, model);
  }
}
