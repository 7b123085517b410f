/*
 * Stand-in for Firebase Firestore's QuerySnapshot: the documents of a collection at the time of the
 * query, in document-id order.
 */
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class QuerySnapshot implements Iterable<s> {
    private final List<s> documents;

    QuerySnapshot(List<s> documents) {
        this.documents = Collections.unmodifiableList(documents);
    }

    @Override
    public Iterator<s> iterator() {
        return documents.iterator();
    }
}
