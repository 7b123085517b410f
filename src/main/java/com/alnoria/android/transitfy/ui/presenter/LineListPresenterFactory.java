/*
 * Builds LineListPresenter instances for injection. createPresenter takes one value from each of
 * the three constructor providers and builds the presenter. It then passes the presenter and the
 * AnalyticsTracker from presenterInjector to PresenterInjector.inject. get() returns the same
 * result as Object for the raw Factory interface.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.interactor.merge.GetTripStops;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.SubwayLineWithoutStationsMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LineListPresenterFactory implements Factory {
  private Provider<GetStop> dataSource;

  private Provider<GetTripStops> lineListService;

  private Provider<SubwayLineWithoutStationsMapper> listMapper;

  private Provider<AnalyticsTracker> presenterInjector;

  public LineListPresenterFactory(Provider<GetStop> dataSource, Provider<GetTripStops> lineListService, Provider<SubwayLineWithoutStationsMapper> listMapper, Provider<AnalyticsTracker> presenterInjector) {
    this.dataSource = dataSource;
    this.lineListService = lineListService;
    this.listMapper = listMapper;
    this.presenterInjector = presenterInjector;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * A new presenter is built on every call; whether its dependencies are shared depends on what
   * each Provider returns.
   */
  public LineListPresenter createPresenter() {
    LineListPresenter instance =
        new LineListPresenter(dataSource.get(), lineListService.get(), listMapper.get());
    PresenterInjector.inject(instance, presenterInjector.get());
    return instance;
  }

  /**
   * Builds the presenter from the given dependencies only, and skips the PresenterInjector.inject
   * step that createPresenter performs.
   */
  public static LineListPresenter newInstance(
      GetStop dataSource, GetTripStops lineListService, SubwayLineWithoutStationsMapper listMapper) {
    return new LineListPresenter(dataSource, lineListService, listMapper);
  }
}
