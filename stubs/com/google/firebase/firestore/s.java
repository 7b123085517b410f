/*
 * Stand-in for Firebase Firestore's QueryDocumentSnapshot, under the name the app's code uses (s):
 * one document of a query result. a() is getData() and gives a copy of the document's fields.
 */
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public final class s {
    private final String id;
    private final Map<String, Object> data;

    s(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** getData() */
    public Map<String, Object> a() {
        return new HashMap<>(data);
    }
}
