package com.alnoria.android.transitfy.data.entity.realm.transit;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: one route (direction) of a subway line, with its stations in travel order. The id
 * starts with country and city code, as in "PL_WAW_M1_1".
 */
public class RouteRealm extends RealmObject {
    @PrimaryKey
    private String routeId;
    private String name;
    private String color;
    private RealmList<StationLocationRealm> stations;

    public String getRouteId() {
        return routeId;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public RealmList<StationLocationRealm> getStations() {
        return stations;
    }
}
