/*
 * Static setters that each write one of UpdaterDataWorker's six collaborators into its
 * package-private field. startWork, saveAndNotify and onLoadError dereference these fields without
 * null checks, so all six setters must be applied before the worker runs.
 */
package com.alnoria.android.transitfy.task;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.data.sync.SyncStateStore;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStopsByCity;
import com.alnoria.android.transitfy.domain.usecase.sync.RouteLoader;
import com.alnoria.android.transitfy.notification.NotificationHelper;

public final class UpdaterDataWorkerInjector {

    public static void injectTracker(UpdaterDataWorker instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }

    public static void injectNotifier(UpdaterDataWorker instance, NotificationHelper notifier) {
        instance.notifier = notifier;
    }

    /**
     * Sets the use case that startWork blocks on to read the active route.
     */
    public static void injectGetDefaultCity(UpdaterDataWorker instance, GetStop getDefaultCity) {
        instance.getDefaultCity = getDefaultCity;
    }

    /**
     * The GetStopsByCity use case goes into the field named getDataVersions, which startWork
     * queries with the active route's origin and code.
     */
    public static void injectGetDataVersions(UpdaterDataWorker instance, GetStopsByCity getDataVersions) {
        instance.getDataVersions = getDataVersions;
    }

    /**
     * Sets the loader that expands each fetched bundle into import entries.
     */
    public static void injectRouteLoader(UpdaterDataWorker instance, RouteLoader routeLoader) {
        instance.routeLoader = routeLoader;
    }

    /**
     * The sync store both gates the run and records the last sync date.
     */
    public static void injectSyncStore(UpdaterDataWorker instance, SyncStateStore syncStore) {
        instance.syncStore = syncStore;
    }
}
