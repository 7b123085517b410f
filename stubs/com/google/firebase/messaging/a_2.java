/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging, under the name the app's code uses
 * (a_2; needs Google Play services). a(topic) is subscribeToTopic: it records the topic and returns
 * an already successful Task (failed with IllegalArgumentException for a name FCM refuses).
 * getSubscribedTopics() (stand-in only) reads them back. getInstance() gives one instance per
 * Application, so each Robolectric test starts with no topics.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class a_2 {
    private static a_2 instance;
    private static Object instanceApp;

    private final Set<String> topics = new LinkedHashSet<>();

    private a_2() {
    }

    public static synchronized a_2 getInstance() {
        Object app = currentApplication();
        if (instance == null || instanceApp != app) {
            instance = new a_2();
            instanceApp = app;
        }
        return instance;
    }

    /** subscribeToTopic(topic) */
    public Task<Void> a(String topic) {
        if (topic != null && topic.startsWith("/topics/")) {
            topic = topic.substring("/topics/".length());
        }
        if (topic == null || !topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        synchronized (this) {
            topics.add(topic);
        }
        return Tasks.forResult(null);
    }

    /** The topics subscribed so far, in order (not in the real API). */
    public synchronized Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
    }

    /** The running Application (ActivityThread.currentApplication()), or null off Android. */
    private static Object currentApplication() {
        try {
            Method m = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return m.invoke(null);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
