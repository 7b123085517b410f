package com.alnoria.android.transitfy.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Every call creates a separate FirebaseAnalyticsTracker around whatever analyticsProvider.b()
 * returns at that moment.
 */
public final class AnalyticsTrackerFactory implements dagger.a.b {
    private final javax.a.a_2<FirebaseAnalytics> analyticsProvider;

    @Override
    public Object b() {
        return newInstance();
    }

    public AnalyticsTrackerFactory(javax.a.a_2<FirebaseAnalytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public FirebaseAnalyticsTracker newInstance() {
        return new FirebaseAnalyticsTracker(analyticsProvider.b());
    }

    public static AnalyticsTrackerFactory create(
            javax.a.a_2<FirebaseAnalytics> analyticsProvider) {
        return new AnalyticsTrackerFactory(analyticsProvider);
    }
}
