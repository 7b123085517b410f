/*
 * Dagger factory for ActiveStationsPresenter: get delegates to createPresenter, which builds the
 * presenter from a GetStop taken from its provider. createPresenter then passes the presenter and
 * an AnalyticsTracker to PresenterInjector. The static newActiveStationsPresenter builds from a
 * given GetStop and skips the injector step.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActiveStationsPresenterFactory
        implements Factory<ActiveStationsPresenter> {
  private Provider<GetStop> getStopProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ActiveStationsPresenterFactory(Provider<GetStop> getStopProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.getStopProvider = getStopProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ActiveStationsPresenter get() {
    return createPresenter();
  }

  public ActiveStationsPresenter createPresenter() {
    ActiveStationsPresenter presenter =
        new ActiveStationsPresenter(
            getStopProvider.get());
    // Injection runs after construction, so the tracker is not available inside the presenter's
    // constructor.
    PresenterInjector.inject(presenter, analyticsTrackerProvider.get());
    return presenter;
  }

  public static ActiveStationsPresenter newActiveStationsPresenter(GetStop getStop) {
    return new ActiveStationsPresenter(getStop);
  }
}
