/*
 * Dagger factory that builds a new ImportPresenter on each get call and runs
 * PresenterInjector.inject with the provided AnalyticsTracker. The static proxy constructs one
 * without that step.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ImportPresenterFactory implements Factory<ImportPresenter> {
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ImportPresenterFactory(Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ImportPresenter get() {
    ImportPresenter instance = new ImportPresenter();
    PresenterInjector.inject(instance, analyticsTrackerProvider.get());
    return instance;
  }

  /** Proxies {@link ImportPresenter#ImportPresenter()}*/
  public static ImportPresenter newImportPresenter() {
    // Unlike get, this leaves out PresenterInjector.inject.
    return new ImportPresenter();
  }
}
