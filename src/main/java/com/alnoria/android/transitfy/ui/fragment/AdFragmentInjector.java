/*
 * Static setters that write a child fragment injector and an analytics tracker into
 * package-visible fields of a BaseFragment; they keep no state of their own.
 */
package com.alnoria.android.transitfy.ui.fragment;

import androidx.fragment.app.Fragment;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;

import dagger.android.DispatchingAndroidInjector;

public final class AdFragmentInjector {

    public static void injectChildInjector(BaseFragment instance, DispatchingAndroidInjector<Fragment> childInjector) {
        instance.childInjector = childInjector;
    }

    public static void injectAnalytics(BaseFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
