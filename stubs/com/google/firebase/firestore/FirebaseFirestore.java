/*
 * Stand-in for Firebase Firestore's FirebaseFirestore (needs a Firebase project and Google Play
 * services): an in-memory database of documents (Map<String, Object> data) kept under their full
 * paths ("favorites/uid/bus/stop1"). getInstance() gives one database per Application, so a new
 * Robolectric test (new Application) starts empty. a(String) is collection and c() is batch, under
 * the names the app's code uses.
 */
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private static Object instanceApp;

    /** Document data by full path; sorted, so a collection lists its documents by id. */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        Object app = currentApplication();
        if (instance == null || instanceApp != app) {
            instance = new FirebaseFirestore();
            instanceApp = app;
        }
        return instance;
    }

    /** collection(path) */
    public CollectionReference a(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** batch() */
    public WriteBatch c() {
        return new WriteBatch(this);
    }

    synchronized void write(String path, Map<String, Object> data, boolean merge) {
        Map<String, Object> stored = documents.get(path);
        if (stored == null || !merge) {
            stored = new HashMap<>();
            documents.put(path, stored);
        }
        stored.putAll(data);
    }

    synchronized void delete(String path) {
        documents.remove(path);
    }

    /** The documents directly under a collection (not those of its sub-collections). */
    synchronized List<s> list(String collectionPath) {
        String prefix = collectionPath + "/";
        List<s> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : documents.tailMap(prefix).entrySet()) {
            if (!e.getKey().startsWith(prefix)) {
                break;
            }
            String id = e.getKey().substring(prefix.length());
            if (id.indexOf('/') < 0) {
                result.add(new s(id, new HashMap<>(e.getValue())));
            }
        }
        return result;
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
