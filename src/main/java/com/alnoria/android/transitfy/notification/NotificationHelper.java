/*
 * Registers one notification channel and posts notifications to it, either the fixed city-sync
 * text from resources or a caller-supplied title and summary. The channel id string appears three
 * times and must stay identical in all of them. On API 26 and later, createNotificationChannel
 * must run before either show method, because Android drops notifications posted to a channel that
 * does not exist.
 */
package com.alnoria.android.transitfy.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alnoria.android.transitfy.R;

public class NotificationHelper {
    /**
     * Used for resource strings and to look up the notification services, so it must stay valid
     * for as long as this helper is used.
     */
    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The user sees the name and description in system settings, and the importance is
            // fixed once the channel is created.
            NotificationChannel channel = new NotificationChannel("com.alnoria.android.transitfy.NOTIFICATION_CHANNEL", "Channel", importance);
            channel.setDescription("Notification channel");
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void showSyncNotification() {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.alnoria.android.transitfy.NOTIFICATION_CHANNEL")
                .setSmallIcon(R.drawable.transitfy_not_icon)
                .setContentTitle(context.getResources().getString(R.string.notify_city_sync_title))
                .setContentText(context.getResources().getString(R.string.notify_city_sync_summary))
                .setPriority(0);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Casting the millisecond clock to int keeps its low 32 bits, so each call usually gets a
        // new id and notifications stack instead of replacing each other. Two calls in the same
        // millisecond share an id, and the second one replaces the first.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * Builds the same notification as showSyncNotification but uses the caller's text instead of
     * the resource strings.
     */
    public void showNotification(String title, String summary) {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.alnoria.android.transitfy.NOTIFICATION_CHANNEL")
                .setSmallIcon(R.drawable.transitfy_not_icon)
                .setContentTitle(title)
                .setContentText(summary)
                .setPriority(0);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
