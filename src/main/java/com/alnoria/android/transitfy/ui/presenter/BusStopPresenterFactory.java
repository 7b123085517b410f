/*
 * Builds BusStopPresenter objects. createPresenter reads the data source, StopInfoUseCase and
 * BusDirectionMapper from their Providers, constructs the presenter and applies PresenterInjector
 * with the AnalyticsTracker. The static overload constructs from the given arguments without that
 * step.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.BusDirectionMapper;
import com.alnoria.android.transitfy.usecase2.StopInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link BusStopPresenter} instances from their providers.
 */
public final class BusStopPresenterFactory implements Factory {
  private Provider<GetStop> dataSource;
  private Provider<StopInfoUseCase> stopUseCase;
  private Provider<BusDirectionMapper> stopMapper;

  /**
   * Provides the AnalyticsTracker for PresenterInjector.inject.
   */
  private Provider<AnalyticsTracker> injector;

  public BusStopPresenterFactory(Provider<GetStop> dataSource, Provider<StopInfoUseCase> stopUseCase, Provider<BusDirectionMapper> stopMapper, Provider<AnalyticsTracker> injector) {
    this.dataSource = dataSource;
    this.stopUseCase = stopUseCase;
    this.stopMapper = stopMapper;
    this.injector = injector;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * Every call fetches from each Provider and returns a separate presenter.
   */
  public BusStopPresenter createPresenter() {
    BusStopPresenter stopPresenter =
        new BusStopPresenter(
            dataSource.get(),
            stopUseCase.get(),
            stopMapper.get());
    PresenterInjector.inject(stopPresenter, injector.get());
    return stopPresenter;
  }

  /**
   * The returned presenter has not been through PresenterInjector.
   */
  public static BusStopPresenter createPresenter(
      GetStop dataSource,
      StopInfoUseCase stopUseCase,
      BusDirectionMapper stopMapper) {
    return new BusStopPresenter(dataSource, stopUseCase, stopMapper);
  }
}
