/*
 * Stand-in for Firebase Firestore's SetOptions: merge() makes a set keep the document's other
 * fields.
 */
package com.google.firebase.firestore;

public final class SetOptions {
    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return new SetOptions(true);
    }
}
