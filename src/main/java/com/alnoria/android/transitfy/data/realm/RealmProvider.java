package com.alnoria.android.transitfy.data.realm;

import io.realm.Realm;

/**
 * Hands out the app's default realm. Each caller closes the realm it got once it is done with it.
 */
public class RealmProvider {

    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    public void closeRealm(Realm realm) {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }
}
