/*
 * Assigns WelcomeActivity's three injected fields, one static method each: the fragment dispatcher
 * returned by supportFragmentInjector, the tracker that onCreate reads right after
 * AndroidInjection.inject, and the RefreshPresenter used by n and initPresenter.
 */
package com.alnoria.android.transitfy.ui.activity;

import androidx.fragment.app.Fragment;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.ui.presenter.RefreshPresenter;

import dagger.android.DispatchingAndroidInjector;

public final class WelcomeActivityInjector {
  public static void injectAndroidInjector(WelcomeActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectTracker(WelcomeActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(WelcomeActivity instance, RefreshPresenter presenter) {
    instance.presenter = presenter;
  }
}
