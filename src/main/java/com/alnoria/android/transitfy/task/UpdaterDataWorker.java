/*
 * Syncs transit data for the active city in the background, only while the sync store reports
 * syncing as enabled. startWork reads the active route synchronously and asks shouldUpdate whether
 * this run applies. If it does, it fetches the city's bundles, expands each one through
 * routeLoader into import entries, and gathers those entries into a single list. The list goes to
 * saveAndNotify; any error in the chain goes to onLoadError instead. Every path completes the same
 * SettableFuture, and the load is held in a CompositeSubscription that onStopped clears.
 */
package com.alnoria.android.transitfy.task;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.cityimport.CityImportBundle;
import com.alnoria.android.transitfy.data.cityimport.ImportEntry;
import com.alnoria.android.transitfy.data.sync.SyncStateStore;
import com.alnoria.android.transitfy.di.worker.WorkerInjector;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStopsByCity;
import com.alnoria.android.transitfy.domain.usecase.sync.RouteLoader;
import com.alnoria.android.transitfy.notification.NotificationHelper;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UpdaterDataWorker extends ListenableWorker {
    /**
     * Package-private so the injector in this package can assign each collaborator.
     */
    RouteLoader routeLoader;
    GetStopsByCity getDataVersions;
    NotificationHelper notifier;
    GetStop getDefaultCity;
    AnalyticsTracker tracker;
    SyncStateStore syncStore;

    /**
     * Holds the running load so onStopped can unsubscribe it if WorkManager stops the work first.
     */
    private rx.subscriptions.CompositeSubscription subscription = new rx.subscriptions.CompositeSubscription();

    public UpdaterDataWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        WorkerInjector.inject(this);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        if (syncStore.isSyncEnabled()) {
            // Blocks until the route stream emits; a null route makes shouldUpdate return false,
            // so no sync starts.
            Route activeRoute = getDefaultCity.executeNow().subscribeOn(Schedulers.computation()).toBlocking().first();
            if (shouldUpdate(activeRoute, getInputData())) {
                // The future is returned right away and completed later from the subscriber, so
                // the work stays open until the load succeeds or fails. toList waits for every
                // bundle's entries before saveAndNotify runs.
                subscription.add(getDataVersions.execute(new GetStopsByCity.CityQuery(activeRoute.getOrigin(), activeRoute.getCode()))
                        .subscribeOn(Schedulers.computation())
                        .flatMap(this::loadRoutes)
                        .toList()
                        .subscribe(imports -> saveAndNotify(activeRoute, future, imports)
                                , e -> onLoadError(future, e)));
            } else {
                // A push for another city, or no active route, still counts as a successful run.
                future.set(Result.success());
            }
        } else {
            future.set(Result.success());
        }
        return future;
    }


    private Observable<ImportEntry> loadRoutes(CityImportBundle importBundle) {
        return routeLoader.execute(importBundle);
    }

    private void saveAndNotify(Route activeRoute, SettableFuture future, List<ImportEntry> imports) {
        boolean didImport = false;
        for (ImportEntry entry : imports) {
            // An entry counts as imported only when every item loaded. Example: 120 of 120 is
            // logged and will trigger the notification, while 119 of 120 is skipped.
            if (entry.getLoadedCount() == entry.getTotalCount()) {
                tracker.logCitySync(activeRoute.getOrigin(), activeRoute.getCode(), entry.getType().toString(), entry.getLoadedCount());
                didImport = true;
            }
        }
        // The sync date is stored whenever the stream completes without error, even if no entry
        // fully loaded.
        syncStore.setLastSyncDate(activeRoute.getOrigin(), activeRoute.getCode(), new Date());
        if (didImport) {
            notifier.showSyncNotification();
        }
        future.set(Result.success());
    }

    private void onLoadError(SettableFuture future, Throwable e) {
        tracker.logException(e);
        // Reports failure rather than retry, so WorkManager does not reschedule this run after an
        // error.
        future.set(Result.failure());
    }

    @Override
    public void onStopped() {
        super.onStopped();
        if (subscription != null) {
            subscription.clear();
        }
    }

    // Updates unless triggered by a push meant for a city other than the active one
    private boolean shouldUpdate(Route activeRoute, Data inputData) {
        if (activeRoute == null) {
            return false;
        }

        // The push_sync flag defaults to false, so scheduled runs without it always update once a
        // route exists.
        if (!inputData.getBoolean("push_sync", false)) {
            return true;
        }

        final String country = inputData.getString("country");
        final String city = inputData.getString("city");

        // Missing country or city input yields false rather than throwing, because equals is
        // called on the route's values. Example: a push with "ES" and "MAD" updates only while the
        // active route has that origin and code.
        return activeRoute.getOrigin().equals(country) && activeRoute.getCode().equals(city);
    }
}
