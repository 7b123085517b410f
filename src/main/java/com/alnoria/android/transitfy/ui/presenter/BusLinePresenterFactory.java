/*
 * Builds BusLinePresenter objects from injected Providers. createPresenter fetches the data
 * source, ArrivalsUseCase and BusLineMapper, constructs the presenter and applies
 * PresenterInjector with the AnalyticsTracker. The static overload constructs from the given
 * arguments and skips that injection.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.BusLineMapper;
import com.alnoria.android.transitfy.usecase2.ArrivalsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates {@link BusLinePresenter} instances from their providers.
 */
public final class BusLinePresenterFactory implements Factory {
  private Provider<GetStop> dataSource;
  private Provider<ArrivalsUseCase> lineUseCase;
  private Provider<BusLineMapper> lineMapper;

  /**
   * Supplies the AnalyticsTracker passed to PresenterInjector.inject, despite its name.
   */
  private Provider<AnalyticsTracker> injector;

  public BusLinePresenterFactory(Provider<GetStop> dataSource, Provider<ArrivalsUseCase> lineUseCase, Provider<BusLineMapper> lineMapper, Provider<AnalyticsTracker> injector) {
    this.dataSource = dataSource;
    this.lineUseCase = lineUseCase;
    this.lineMapper = lineMapper;
    this.injector = injector;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * Each call reads every Provider afresh and returns a new presenter.
   */
  public BusLinePresenter createPresenter() {
    BusLinePresenter linePresenter =
        new BusLinePresenter(
            dataSource.get(),
            lineUseCase.get(),
            lineMapper.get());
    PresenterInjector.inject(linePresenter, injector.get());
    return linePresenter;
  }

  /**
   * Intended for callers that already hold the three collaborators; the presenter returned has not
   * been through PresenterInjector.
   */
  public static BusLinePresenter createPresenter(
      GetStop dataSource,
      ArrivalsUseCase lineUseCase,
      BusLineMapper lineMapper) {
    return new BusLinePresenter(dataSource, lineUseCase, lineMapper);
  }
}
