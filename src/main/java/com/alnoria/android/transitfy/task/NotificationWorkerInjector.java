/*
 * Static setters that each write one collaborator into the matching package-private field of a
 * NotificationWorker; this works only because both classes share this package.
 */
package com.alnoria.android.transitfy.task;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.notification.NotificationHelper;

public final class NotificationWorkerInjector {

    public static void injectTracker(NotificationWorker instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }

    public static void injectNotifier(NotificationWorker instance, NotificationHelper notifier) {
        instance.notifier = notifier;
    }

    /**
     * The GetStop use case is stored in the field named getDefaultCity, which startWork queries
     * for the active route.
     */
    public static void injectGetDefaultCity(NotificationWorker instance, GetStop getDefaultCity) {
        instance.getDefaultCity = getDefaultCity;
    }
}
