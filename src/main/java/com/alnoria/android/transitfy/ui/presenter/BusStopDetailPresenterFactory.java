/*
 * Builds BusStopDetailPresenter objects. createPresenter reads the data source, RouteInfoUseCase
 * and BusLineDetailMapper from their Providers, constructs the presenter and applies
 * PresenterInjector with the AnalyticsTracker. The static overload only constructs.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.BusLineDetailMapper;
import com.alnoria.android.transitfy.usecase2.RouteInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link BusStopDetailPresenter} instances from their providers.
 */
public final class BusStopDetailPresenterFactory implements Factory {
  private Provider<GetStop> dataSource;
  /**
   * Called detailUseCase here and stopDetailUseCase in the presenter; both hold the
   * RouteInfoUseCase.
   */
  private Provider<RouteInfoUseCase> detailUseCase;
  private Provider<BusLineDetailMapper> detailMapper;

  /**
   * Holds the AnalyticsTracker handed to PresenterInjector.inject.
   */
  private Provider<AnalyticsTracker> injector;

  public BusStopDetailPresenterFactory(Provider<GetStop> dataSource, Provider<RouteInfoUseCase> detailUseCase, Provider<BusLineDetailMapper> detailMapper, Provider<AnalyticsTracker> injector) {
    this.dataSource = dataSource;
    this.detailUseCase = detailUseCase;
    this.detailMapper = detailMapper;
    this.injector = injector;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * A new presenter is built on every call, with each dependency fetched from its Provider at that
   * moment.
   */
  public BusStopDetailPresenter createPresenter() {
    BusStopDetailPresenter detailPresenter =
        new BusStopDetailPresenter(
            dataSource.get(),
            detailUseCase.get(),
            detailMapper.get());
    PresenterInjector.inject(detailPresenter, injector.get());
    return detailPresenter;
  }

  /**
   * Constructs without running PresenterInjector.inject.
   */
  public static BusStopDetailPresenter createPresenter(
      GetStop dataSource,
      RouteInfoUseCase detailUseCase,
      BusLineDetailMapper detailMapper) {
    return new BusStopDetailPresenter(dataSource, detailUseCase, detailMapper);
  }
}
