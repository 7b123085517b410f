/*
 * Realm entity for a stop keyed by stopId, with name, address, platform, coordinates, an Agency in
 * journey and a RealmList of Route. Public getters forward to the short-named overrides, and only
 * those touch the fields. Station lists Stop and Stop lists Route, which chains the two entities.
 */
package com.alnoria.android.transitfy.data.realm.entity;

import com.alnoria.android.transitfy.data.model.realm.Agency;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.cj;
import io.realm.internal.RealmObjectProxy;

public class Stop extends RealmObject implements cj {
    @io.realm.annotations.PrimaryKey
    private String stopId;
    private String name;
    private String address;
    private String platform;
    private double latitude;
    private double longitude;
    private Agency journey;
    private RealmList<Route> routes;

    public Stop() {
        // Managed proxies need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCode() {
        return i();
    }

    public String getName() {
        return j();
    }

    public String getAddress() {
        return k();
    }

    public String getPlatform() {
        return l();
    }

    public double getLatitude() {
        return m();
    }

    public double getLongitude() {
        return n();
    }

    public RealmList<Route> getRoutes() {
        return o();
    }

    public Agency getJourney() {
        return p();
    }

    /**
     * Overloads select a field by name and parameter type. a(double) sets latitude, b(double)
     * longitude, a(String) name, b(String) address, c(String) platform, a(Agency) journey and
     * a(RealmList) routes. Both coordinates read 0.0 until set.
     */
    @Override
    public void a(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void a(Agency journey) {
        this.journey = journey;
    }

    /**
     * Accepts a raw RealmList, so the Route element type is not checked at compile time.
     */
    @Override
    public void a(RealmList routes) {
        this.routes = routes;
    }

    @Override
    public void a(String name) {
        this.name = name;
    }

    @Override
    public void b(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void b(String address) {
        this.address = address;
    }

    @Override
    public void c(String platform) {
        this.platform = platform;
    }

    @Override
    public String i() {
        return stopId;
    }

    @Override
    public String j() {
        return name;
    }

    @Override
    public String k() {
        return address;
    }

    @Override
    public String l() {
        return platform;
    }

    @Override
    public double m() {
        return latitude;
    }

    @Override
    public double n() {
        return longitude;
    }

    @Override
    public RealmList o() {
        return routes;
    }

    @Override
    public Agency p() {
        return journey;
    }
}
