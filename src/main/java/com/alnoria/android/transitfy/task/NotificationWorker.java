/*
 * Shows a notification from the work input's "title" and "summary" strings, optionally limited to
 * one city through its "country" and "city" keys. startWork reads the input and, when both city
 * keys are present, blocks on getDefaultCity for the active route. It calls the notifier only if
 * the route's origin and code match those keys. Without city keys it shows the notification
 * directly. Once the checks finish, the future is set to success whether or not anything was
 * shown.
 */
package com.alnoria.android.transitfy.task;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.di.worker.WorkerInjector;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.notification.NotificationHelper;

import rx.schedulers.Schedulers;

public class NotificationWorker extends ListenableWorker {

    NotificationHelper notifier;
    GetStop getDefaultCity;
    AnalyticsTracker tracker;

    private rx.subscriptions.CompositeSubscription subscription = new rx.subscriptions.CompositeSubscription();

    public NotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        // startWork dereferences notifier and getDefaultCity with no null check, so this call has
        // to leave them set before WorkManager starts the work.
        WorkerInjector.inject(this);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        String title = getInputData().getString("title");
        String body = getInputData().getString("summary");
        String country = getInputData().getString("country");
        String city = getInputData().getString("city");
        if (title != null && body != null) {
            // A notification bound to a city is only shown while that city is active
            if (country != null && city != null) {
                // Blocks the worker thread until the route stream emits; in RxJava 1,
                // toBlocking().first() throws if the stream completes without emitting.
                Route activeRoute = getDefaultCity.executeNow().subscribeOn(Schedulers.computation()).toBlocking().first();
                // The comparisons are called on the input strings, so a null origin or code just
                // fails the match. Example: country "ES" and city "MAD" show only when the active
                // route's origin is "ES" and its code is "MAD"; a null route shows nothing.
                if (activeRoute != null && country.equals(activeRoute.getOrigin()) && city.equals(activeRoute.getCode())) {
                    notifier.showNotification(title, body);
                }
            } else {
                notifier.showNotification(title, body);
            }
        }

        // Success is reported even when title or body is missing, so a skipped notification is not
        // retried by WorkManager.
        future.set(Result.success());
        return future;
    }

    @Override
    public void onStopped() {
        super.onStopped();
        if (subscription != null) {
            // Drops any subscriptions still held when WorkManager stops the work.
            subscription.clear();
        }
    }

}
