/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (needs Google Play services to
 * receive pushes). A push is delivered the way the host does it, by starting the service: an intent
 * with action ACTION_MESSAGE ("com.google.firebase.MESSAGING_EVENT") whose String extras are the
 * message data goes to onMessageReceived; action ACTION_NEW_TOKEN with extra EXTRA_TOKEN goes to
 * onNewToken. Both are called on the thread that runs onStartCommand, then the service stops itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            } else if (ACTION_MESSAGE.equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
