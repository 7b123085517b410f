/*
 * Assigns the AnalyticsTracker that BaseAdActivity's onCreate uses to log screen views.
 */
package com.alnoria.android.transitfy.ui.activity;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;

public final class BaseAdActivityInjector {
  public static void injectTracker(BaseAdActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
