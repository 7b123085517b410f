/*
 * Realm entity for a line keyed by routeId, with a name, a colour string and an ordered RealmList
 * of Station. Public getters forward to the short-named overrides, and getCode returns the routeId
 * key.
 */
package com.alnoria.android.transitfy.data.realm.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.cf;
import io.realm.internal.RealmObjectProxy;

public class Line extends RealmObject implements cf {
    @io.realm.annotations.PrimaryKey
    private String routeId;
    private String name;
    private String color;
    /**
     * Station links back to Stop, Stop to Route and Route to Line, so these lists can form a cycle
     * through the entities.
     */
    private RealmList<Station> stations;

    public Line() {
        // Managed proxies need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCode() {
        return e();
    }

    public String getName() {
        return f();
    }

    public String getColor() {
        return g();
    }

    public RealmList<Station> getStations() {
        return h();
    }

    /**
     * Takes a raw RealmList, so the Station element type is not checked at compile time. a(String)
     * sets name, b(String) sets color, and routeId has no setter here.
     */
    @Override
    public void a(RealmList stations) {
        this.stations = stations;
    }

    @Override
    public void a(String name) {
        this.name = name;
    }

    @Override
    public void b(String color) {
        this.color = color;
    }

    @Override
    public String e() {
        return routeId;
    }

    @Override
    public String f() {
        return name;
    }

    @Override
    public String g() {
        return color;
    }

    @Override
    public RealmList h() {
        return stations;
    }
}
