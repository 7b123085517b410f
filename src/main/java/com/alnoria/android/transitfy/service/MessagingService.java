/*
 * Receives Firebase Cloud Messaging messages and routes each one by its data field "type":
 * "notification" queues a NotificationWorker job, "sync_city" queues an UpdaterDataWorker job that
 * needs a network connection, and other types queue no work. Both jobs receive optional country
 * and city values through WorkManager input data.
 */
package com.alnoria.android.transitfy.service;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alnoria.android.transitfy.notification.NotificationHelper;
import com.alnoria.android.transitfy.task.NotificationWorker;
import com.alnoria.android.transitfy.task.UpdaterDataWorker;

import java.util.Map;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public class MessagingService extends FirebaseMessagingService {

    @Inject
    NotificationHelper notificationHelper;

    @Override
    public void onCreate() {
        // Injection precedes super.onCreate so notificationHelper is set before any message
        // callback runs.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onNewToken(String s) {
        // The refreshed token is only passed to the superclass; it is not stored or sent anywhere
        // here.
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only the data map is read; any notification payload of the message is ignored here.
        dispatchMessage(remoteMessage.getData());
    }

    private void dispatchMessage(Map<String, String> data) {
        if(data == null) {
            return;
        }

        final String type = data.get("type");
        // The guard is required because switching on a null String throws NullPointerException.
        if(type == null) {
            return;
        }

        // Unrecognized types match no case and are dropped silently.
        switch (type) {
            case "notification":
                showNotification(data);
                break;
            case "new":
                handleNewType(data);
                break;
            case "sync_city":
                scheduleDataSync(data);
                break;
        }
    }

    private void handleNewType(Map<String, String> data) {

    }

    private void scheduleDataSync(Map<String, String> data) {
        Constraints.Builder builder = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED);

        Data.Builder inputBuilder = new Data.Builder();
        // push_sync is set to true on every sync request.
        inputBuilder.putBoolean("push_sync", true);

        final String country = data.get("country");
        final String city = data.get("city");
        // Country and city are added only as a pair; a message carrying just "city" gives the
        // worker neither.
        if(country != null && city != null) {
            inputBuilder.putString("country", country);
            inputBuilder.putString("city", city);
        }

        OneTimeWorkRequest task = new OneTimeWorkRequest.Builder(UpdaterDataWorker.class)
                .setConstraints(builder.build())
                .setInputData(inputBuilder.build())
                .build();

        WorkManager.getInstance(this).enqueue(task);
    }

    private void showNotification(Map<String, String> data) {
        final String title = data.get("title");
        final String summary = data.get("summary");

        Data.Builder inputBuilder = new Data.Builder();

        inputBuilder.putString("title", title);
        inputBuilder.putString("summary", summary);

        final String country = data.get("country");
        final String city = data.get("city");
        if(country != null && city != null) {
            inputBuilder.putString("country", country);
            inputBuilder.putString("city", city);
        }

        // Unlike the sync job, this request has no network constraint, so it may run offline.
        OneTimeWorkRequest task = new OneTimeWorkRequest.Builder(NotificationWorker.class)
            .setInputData(inputBuilder.build())
            .build();

        WorkManager.getInstance(this).enqueue(task);
    }

}
