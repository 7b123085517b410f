package com.alnoria.android.transitfy.data.entity.realm.transit;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: one direction of a bus line, keyed by an id like "PL_WAW_L1_1", with its stops in
 * order.
 */
public class RawLeg extends RealmObject {
    @PrimaryKey
    private String routeId;
    private String name;
    private String description;
    private RealmList<BusStop> stops;

    public String getRouteId() {
        return routeId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public RealmList<BusStop> getStops() {
        return stops;
    }
}
