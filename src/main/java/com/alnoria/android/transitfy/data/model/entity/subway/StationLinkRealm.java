package com.alnoria.android.transitfy.data.model.entity.subway;

import com.alnoria.android.transitfy.data.entity.realm.transit.LineRealm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: one stop (platform) of a subway station and the lines that call there. The id
 * starts with country and city code, as in "PL_WAW_A13_1"; routeName is the name the arrivals
 * server knows the stop's lines by.
 */
public class StationLinkRealm extends RealmObject {
    @PrimaryKey
    private String stopId;
    private String code;
    private String name;
    private String headsign;
    private String routeName;
    private String direction;
    private double latitude;
    private double longitude;
    private RealmList<LineRealm> lines;

    public String getStopId() {
        return stopId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getHeadsign() {
        return headsign;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getDirection() {
        return direction;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public RealmList<LineRealm> getLines() {
        return lines;
    }
}
