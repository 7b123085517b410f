package com.alnoria.android.transitfy.data.model.db.station;

import com.alnoria.android.transitfy.data.model.realm.Label;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: a favourite bike station, keyed by the station's id, with its colour (label), its
 * alias (driver), its place in the list (order) and the station itself.
 */
public class FavoriteStation extends RealmObject {
    @PrimaryKey
    private String stationId;
    private String driver;
    private Label label;
    private RawVehicle station;
    private int order;

    public String getKey() {
        return a();
    }

    public String getStationId() {
        return a();
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public void setStation(RawVehicle station) {
        this.station = station;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String a() {
        return stationId;
    }

    public String b() {
        return driver;
    }

    public Label c() {
        return label;
    }

    public RawVehicle d() {
        return station;
    }

    public int e() {
        return order;
    }
}
