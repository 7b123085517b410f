/*
 * Records, per city, which transport networks and which of their parts (stops or stations, lines,
 * bus schemas) are on offer, as twelve boolean flags plus a string key. Each flag has a getter and
 * a setter that share one letter, from a for busAvailable to l for tramLinesAvailable, and each
 * named setter only forwards to that letter's setter. Flags start false until set, so a new row
 * reports nothing available.
 */
package com.alnoria.android.transitfy.data.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: which parts of each transport network a city has, keyed by country and city as
 * in "PL_WAW". The accessors a() to l() follow the order of the fields.
 */
public class CityTransports extends RealmObject {
    @PrimaryKey
    private String id;
    /**
     * Bus has four flags and is the only transport with a schemas flag; bike has two, and subway
     * and tram have three each.
     */
    private boolean busAvailable;
    private boolean busStopsAvailable;
    private boolean busLinesAvailable;
    private boolean busSchemasAvailable;
    private boolean bikeAvailable;
    private boolean bikeStationsAvailable;
    private boolean subwayAvailable;
    private boolean subwayStationsAvailable;
    private boolean subwayLinesAvailable;
    private boolean tramAvailable;
    private boolean tramStationsAvailable;
    private boolean tramLinesAvailable;

    /**
     * For example, setBusLinesAvailable(true) calls c(true); afterwards c() returns true while b()
     * and d() keep their earlier values.
     */
    public void setBusAvailable(boolean busAvailable) {
        a(busAvailable);
    }

    public void setBusStopsAvailable(boolean busStopsAvailable) {
        b(busStopsAvailable);
    }

    public void setBusLinesAvailable(boolean busLinesAvailable) {
        c(busLinesAvailable);
    }

    public void setBusSchemasAvailable(boolean busSchemasAvailable) {
        d(busSchemasAvailable);
    }

    public void setBikeAvailable(boolean bikeAvailable) {
        e(bikeAvailable);
    }

    public void setBikeStationsAvailable(boolean bikeStationsAvailable) {
        f(bikeStationsAvailable);
    }

    public void setSubwayAvailable(boolean subwayAvailable) {
        g(subwayAvailable);
    }

    public void setSubwayStationsAvailable(boolean subwayStationsAvailable) {
        h(subwayStationsAvailable);
    }

    public void setSubwayLinesAvailable(boolean subwayLinesAvailable) {
        i(subwayLinesAvailable);
    }

    public void setTramAvailable(boolean tramAvailable) {
        j(tramAvailable);
    }

    public void setTramStationsAvailable(boolean tramStationsAvailable) {
        k(tramStationsAvailable);
    }

    public void setTramLinesAvailable(boolean tramLinesAvailable) {
        l(tramLinesAvailable);
    }

    public void a(String id) {
        this.id = id;
    }

    /**
     * The no-argument a() through l() are the readers. Callers that use letters must keep the
     * field order, since b() is busStopsAvailable and c() is busLinesAvailable.
     */
    public boolean a() {
        return busAvailable;
    }

    public void a(boolean busAvailable) {
        this.busAvailable = busAvailable;
    }

    public boolean b() {
        return busStopsAvailable;
    }

    public void b(boolean busStopsAvailable) {
        this.busStopsAvailable = busStopsAvailable;
    }

    public boolean c() {
        return busLinesAvailable;
    }

    public void c(boolean busLinesAvailable) {
        this.busLinesAvailable = busLinesAvailable;
    }

    public boolean d() {
        return busSchemasAvailable;
    }

    public void d(boolean busSchemasAvailable) {
        this.busSchemasAvailable = busSchemasAvailable;
    }

    public boolean e() {
        return bikeAvailable;
    }

    public void e(boolean bikeAvailable) {
        this.bikeAvailable = bikeAvailable;
    }

    public boolean f() {
        return bikeStationsAvailable;
    }

    public void f(boolean bikeStationsAvailable) {
        this.bikeStationsAvailable = bikeStationsAvailable;
    }

    public boolean g() {
        return subwayAvailable;
    }

    public void g(boolean subwayAvailable) {
        this.subwayAvailable = subwayAvailable;
    }

    public boolean h() {
        return subwayStationsAvailable;
    }

    public void h(boolean subwayStationsAvailable) {
        this.subwayStationsAvailable = subwayStationsAvailable;
    }

    public boolean i() {
        return subwayLinesAvailable;
    }

    public void i(boolean subwayLinesAvailable) {
        this.subwayLinesAvailable = subwayLinesAvailable;
    }

    public boolean j() {
        return tramAvailable;
    }

    public void j(boolean tramAvailable) {
        this.tramAvailable = tramAvailable;
    }

    public boolean k() {
        return tramStationsAvailable;
    }

    public void k(boolean tramStationsAvailable) {
        this.tramStationsAvailable = tramStationsAvailable;
    }

    public boolean l() {
        return tramLinesAvailable;
    }

    public void l(boolean tramLinesAvailable) {
        this.tramLinesAvailable = tramLinesAvailable;
    }
}
