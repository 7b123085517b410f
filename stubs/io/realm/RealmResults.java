/*
 * Stand-in for Realm Java's io.realm.RealmResults: the objects a query found, in the store's order or
 * sorted. It is a snapshot, not a live view.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
    RealmResults(List<E> found) {
        super(found);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(this);
    }

    /** where() under the name the app's code calls. */
    public RealmQuery<E> e() {
        return where();
    }

    public boolean deleteAllFromRealm() {
        for (E e : this) {
            if (e instanceof RealmObject && ((RealmObject) e).store != null) {
                ((RealmObject) e).store.remove((RealmModel) e);
            }
        }
        clear();
        return true;
    }

    /** deleteAllFromRealm under the name the app's code calls. */
    public boolean c() {
        return deleteAllFromRealm();
    }
}
