/*
 * Stand-in for Realm Java's io.realm.RealmList: a list of entities or values held by an entity.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmQuery<E> where() {
        return new RealmQuery<>(this);
    }

    /** where() under the name the app's code calls. */
    public RealmQuery<E> c() {
        return where();
    }
}
