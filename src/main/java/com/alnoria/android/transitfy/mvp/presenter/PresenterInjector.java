/*
 * Sets a presenter's package-visible AnalyticsTracker field directly, which works because it
 * shares the presenter's package.
 */
package com.alnoria.android.transitfy.mvp.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.mvp.view.MvpView;

public final class PresenterInjector<V extends MvpView> {
  public static <V extends MvpView> void inject(
      NealPresenter<V> instance, AnalyticsTracker dataManager) {
    instance.dataManager = dataManager;
  }
}
