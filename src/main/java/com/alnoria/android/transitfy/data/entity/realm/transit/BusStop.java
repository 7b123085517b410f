package com.alnoria.android.transitfy.data.entity.realm.transit;

import com.alnoria.android.transitfy.data.model.realm.Agency;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: a bus stop, keyed by an id like "PL_WAW_123"; JSON array "busStops". lines are the
 * lines that serve it, agency its operator.
 */
public class BusStop extends RealmObject {
    @PrimaryKey
    private String stopId;
    private String stopCode;
    private String stopNumber;
    private String name;
    private double latitude;
    private double longitude;
    private RealmList<RawJourney> lines;
    private Agency agency;

    public String a() {
        return stopId;
    }

    public String b() {
        return stopCode;
    }

    public String c() {
        return stopId;
    }

    public double d() {
        return latitude;
    }

    public double e() {
        return longitude;
    }

    public RealmList<RawJourney> f() {
        return lines;
    }

    public Agency g() {
        return agency;
    }

    public String h() {
        return stopNumber;
    }

    public String getName() {
        return name;
    }
}
