/*
 * Stand-in for Firebase Firestore's CollectionReference: a collection path in the in-memory
 * FirebaseFirestore. a(String) is document(id) and a() is get(), under the names the app's code uses;
 * get() completes at once with the collection's documents as they are now.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** document(id) */
    public DocumentReference a(String documentId) {
        return new DocumentReference(firestore, path + "/" + documentId);
    }

    /** get() */
    public Task<QuerySnapshot> a() {
        return Tasks.forResult(new QuerySnapshot(firestore.list(path)));
    }
}
