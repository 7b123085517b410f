package com.alnoria.android.transitfy.data.entity.realm.transit;

import com.alnoria.android.transitfy.data.model.realm.Label;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: a favourite subway station. The id is the station's id; label holds the name the
 * user gave it and note the colour chosen for it.
 */
public class StationRealm extends RealmObject {
    @PrimaryKey
    private String stationId;
    private int order;
    private Label label;
    private String note;
    private StationLocationRealm station;

    public String getStationId() {
        return stationId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public StationLocationRealm getStation() {
        return station;
    }

    public void setStation(StationLocationRealm station) {
        this.station = station;
    }
}
