package com.alnoria.android.transitfy.data.entity.realm.transit;

import com.alnoria.android.transitfy.data.model.entity.subway.StationLinkRealm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: a subway station with its stops (platforms). The id starts with country and city
 * code, as in "PL_WAW_A13"; number and operator are what the arrivals server knows it by.
 */
public class StationLocationRealm extends RealmObject {
    @PrimaryKey
    private String stationId;
    private String stationCode;
    private String name;
    private String number;
    private String operator;
    private double latitude;
    private double longitude;
    private RealmList<StationLinkRealm> stops;

    public String getStationId() {
        return stationId;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getOperator() {
        return operator;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public RealmList<StationLinkRealm> getStops() {
        return stops;
    }
}
