/*
 * Builds LineStationPresenter instances for injection. createPresenter reads the GetStop,
 * GetSchedule and SubwayLineMapper providers and constructs the presenter. It then applies
 * PresenterInjector.inject with the AnalyticsTracker from presenterInjector. get() returns that
 * presenter as Object for the raw Factory interface.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.interactor.merge.GetSchedule;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.SubwayLineMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LineStationPresenterFactory implements Factory {
  private Provider<GetStop> dataSource;

  private Provider<GetSchedule> lineService;

  private Provider<SubwayLineMapper> lineMapper;

  /**
   * Used only for the inject step and never passed to the constructor.
   */
  private Provider<AnalyticsTracker> presenterInjector;

  public LineStationPresenterFactory(Provider<GetStop> dataSource, Provider<GetSchedule> lineService, Provider<SubwayLineMapper> lineMapper, Provider<AnalyticsTracker> presenterInjector) {
    this.dataSource = dataSource;
    this.lineService = lineService;
    this.lineMapper = lineMapper;
    this.presenterInjector = presenterInjector;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public LineStationPresenter createPresenter() {
    LineStationPresenter instance =
        new LineStationPresenter(dataSource.get(), lineService.get(), lineMapper.get());
    PresenterInjector.inject(instance, presenterInjector.get());
    return instance;
  }

  /**
   * Constructs the presenter without the PresenterInjector.inject step, so no AnalyticsTracker is
   * applied.
   */
  public static LineStationPresenter newInstance(
      GetStop dataSource, GetSchedule lineService, SubwayLineMapper lineMapper) {
    return new LineStationPresenter(dataSource, lineService, lineMapper);
  }
}
