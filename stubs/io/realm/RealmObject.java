/*
 * Stand-in for Realm Java's io.realm.RealmObject, the base of the app's entities. An object is managed
 * once the in-memory store of io.realm.Realm holds it; deleteFromRealm removes it from there.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient Realm.Store store;

    public final boolean isManaged() {
        return store != null;
    }

    public final boolean isValid() {
        return store == null || store.contains(this);
    }

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("This object is not managed by a Realm");
        }
        store.remove(this);
    }

    /** deleteFromRealm under the name the app's code calls. */
    public final void B() {
        deleteFromRealm();
    }
}
