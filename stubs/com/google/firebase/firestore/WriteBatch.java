/*
 * Stand-in for Firebase Firestore's WriteBatch: collects sets and deletes and applies them all
 * together, in order, on commit().
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike Firestore's WriteBatch, whose commit() Task completes later, commit() here applies every
 * queued write at once and returns an already successful Task; set also takes only a Map, not any
 * object.
 */
public final class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<Write> writes = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference document, Map<String, Object> data, SetOptions options) {
        checkNotCommitted();
        writes.add(new Write(document.path, new HashMap<>(data), options.merge));
        return this;
    }

    public WriteBatch delete(DocumentReference document) {
        checkNotCommitted();
        writes.add(new Write(document.path, null, false));
        return this;
    }

    public Task<Void> commit() {
        checkNotCommitted();
        committed = true;
        synchronized (firestore) {
            for (Write w : writes) {
                if (w.data == null) {
                    firestore.delete(w.path);
                } else {
                    firestore.write(w.path, w.data, w.merge);
                }
            }
        }
        return Tasks.forResult(null);
    }

    private void checkNotCommitted() {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit()");
        }
    }

    private static final class Write {
        final String path;
        final Map<String, Object> data;
        final boolean merge;

        Write(String path, Map<String, Object> data, boolean merge) {
            this.path = path;
            this.data = data;
            this.merge = merge;
        }
    }
}
