/*
 * Dagger factory that builds FirebaseAnalyticsTracker instances from a provider of
 * FirebaseAnalytics. The static create method and the constructor only store the provider, and
 * both get and newInstance do the construction.
 */
package com.alnoria.android.transitfy.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Every call creates a separate FirebaseAnalyticsTracker around whatever analyticsProvider.get()
 * returns at that moment.
 */
public final class AnalyticsTrackerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public AnalyticsTrackerFactory(javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public FirebaseAnalyticsTracker newInstance() {
        return new FirebaseAnalyticsTracker(analyticsProvider.get());
    }

    public static AnalyticsTrackerFactory create(
            javax.inject.Provider<FirebaseAnalytics> analyticsProvider) {
        return new AnalyticsTrackerFactory(analyticsProvider);
    }
}
