/*
 * Stand-in for Firebase Firestore's DocumentReference: a document path in the in-memory
 * FirebaseFirestore. set writes at once (SetOptions.merge() keeps the fields not given), a(String)
 * is collection(path) and c() is delete(), under the names the app's code uses. Every write returns
 * an already successful Task.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public final class DocumentReference {
    private final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** collection(path) */
    public CollectionReference a(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<Void> set(Map<String, Object> data) {
        firestore.write(path, data, false);
        return Tasks.forResult(null);
    }

    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        firestore.write(path, data, options.merge);
        return Tasks.forResult(null);
    }

    /** delete() */
    public Task<Void> c() {
        firestore.delete(path);
        return Tasks.forResult(null);
    }
}
