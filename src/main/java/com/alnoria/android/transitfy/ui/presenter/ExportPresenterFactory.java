/*
 * Dagger factory that builds a new ExportPresenter on each get call and runs
 * PresenterInjector.inject with the provided AnalyticsTracker. The static proxy constructs one
 * without that step.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExportPresenterFactory implements Factory<ExportPresenter> {
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ExportPresenterFactory(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ExportPresenter get() {
    ExportPresenter instance = new ExportPresenter();
    PresenterInjector.inject(instance, analyticsTrackerProvider.get());
    return instance;
  }

  /** Proxies {@link ExportPresenter#ExportPresenter()}*/
  public static ExportPresenter newExportPresenter() {
    // Unlike get, this leaves out PresenterInjector.inject.
    return new ExportPresenter();
  }
}
