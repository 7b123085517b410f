/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics), which needs a
 * Firebase project and Google Play services. It records the screens and events it is given, in order,
 * and writes them to the log. a(String, Bundle) is logEvent under the name the app's code uses.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private static Context instanceContext;

    private final List<String> screens = Collections.synchronizedList(new ArrayList<>());
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        // One instance per application, as the library keeps one per process.
        if (instance == null || instanceContext != context.getApplicationContext()) {
            instance = new FirebaseAnalytics();
            instanceContext = context.getApplicationContext();
        }
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        screens.add(screenName);
        Log.i("FirebaseAnalytics", "screen " + screenName);
    }

    public void a(String name, Bundle params) {
        events.add(name);
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }

    public List<String> getScreens() {
        return new ArrayList<>(screens);
    }

    public List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
