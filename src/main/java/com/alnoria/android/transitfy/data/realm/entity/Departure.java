/*
 * Realm entity keyed by typeId that stores a sequence number and a headsign. The short-named
 * overrides are the only methods that touch the fields. getHeadsign calls d() rather than reading
 * the field, so any override of d() decides its result.
 */
package com.alnoria.android.transitfy.data.realm.entity;

import io.realm.RealmObject;
import io.realm.cl;
import io.realm.internal.RealmObjectProxy;

public class Departure extends RealmObject implements cl {
    /**
     * typeId, the primary key, has no setter here; b() only reads it.
     */
    @io.realm.annotations.PrimaryKey
    private String typeId;
    private int sequence;
    private String headsign;

    public Departure() {
        // Managed proxies need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getHeadsign() {
        return d();
    }

    @Override
    public void a(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public void a(String headsign) {
        this.headsign = headsign;
    }

    @Override
    public String b() {
        return typeId;
    }

    @Override
    public int c() {
        return sequence;
    }

    @Override
    public String d() {
        return headsign;
    }
}
