package com.alnoria.android.transitfy.data.model.realm;

import io.realm.RealmObject;

/**
 * Realm entity: the name a user gave to a favourite.
 */
public class Label extends RealmObject {
    private String name;

    public void setName(String name) {
        a(name);
    }

    public String a() {
        return name;
    }

    public void a(String name) {
        this.name = name;
    }
}
