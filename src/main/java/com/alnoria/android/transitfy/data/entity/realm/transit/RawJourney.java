package com.alnoria.android.transitfy.data.entity.realm.transit;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: a bus line, keyed by an id like "PL_WAW_L1" and listed by order; JSON array
 * "busLines". routes are its directions.
 */
public class RawJourney extends RealmObject {
    @PrimaryKey
    private String lineId;
    private String lineNumber;
    private String name;
    private String color;
    private String textColor;
    private String routeType;
    private int order;
    private RealmList<RawLeg> routes;

    public String getLineId() {
        return lineId;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getRouteType() {
        return routeType;
    }

    public RealmList<RawLeg> getRoutes() {
        return routes;
    }
}
