package com.alnoria.android.transitfy.data.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: one transport type of a city (BUS, BIKE, SUBWAY or TRAM) and whether its data is on
 * the device. The id is country, city and type, as in "PL_WAW_BUS".
 */
public class RealmTransport extends RealmObject {
    @PrimaryKey
    private String id;
    private String type;
    private boolean isSynchronized;

    public String getType() {
        return b();
    }

    public void setId(String id) {
        a(id);
    }

    public void setType(String type) {
        b(type);
    }

    public void setSynchronized(boolean isSynchronized) {
        a(isSynchronized);
    }

    public boolean a() {
        return isSynchronized;
    }

    public String b() {
        return type;
    }

    public void a(String id) {
        this.id = id;
    }

    public void a(boolean isSynchronized) {
        this.isSynchronized = isSynchronized;
    }

    public void b(String type) {
        this.type = type;
    }
}
