package com.alnoria.android.transitfy.data.model.db.station;

import com.alnoria.android.transitfy.data.model.realm.Agency;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: a bike station of a city, imported from the "bikeStations" array. stationId is
 * country, city and station code, as in "PL_WAW_012"; stationCode is the code the bike API knows.
 */
public class RawVehicle extends RealmObject {
    @PrimaryKey
    private String stationId;
    private String stationCode;
    private String stationNumber;
    private String stationName;
    private double latitude;
    private double longitude;
    private int terminals;
    private Agency agency;

    public String getKey() {
        return a();
    }

    public String a() {
        return stationId;
    }

    public String b() {
        return stationCode;
    }

    public String c() {
        return stationNumber;
    }

    public String d() {
        return stationName;
    }

    public double e() {
        return latitude;
    }

    public double f() {
        return longitude;
    }

    public int g() {
        return terminals;
    }

    public Agency h() {
        return agency;
    }
}
