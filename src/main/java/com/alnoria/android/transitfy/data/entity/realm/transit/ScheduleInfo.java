package com.alnoria.android.transitfy.data.entity.realm.transit;

import com.alnoria.android.transitfy.data.model.realm.Label;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: a favourite bus stop, keyed by the stop's id. label holds the alias the user gave
 * it, note its colour, order its place in the favourites list.
 */
public class ScheduleInfo extends RealmObject {
    @PrimaryKey
    private String stopId;
    private int order;
    private Label label;
    private String note;
    private BusStop busStop;

    public String getStopId() {
        return stopId;
    }

    public void setBusStop(BusStop busStop) {
        this.busStop = busStop;
    }

    public String a() {
        return stopId;
    }

    public void a(int order) {
        this.order = order;
    }

    public void a(Label label) {
        this.label = label;
    }

    public void a(String note) {
        this.note = note;
    }

    public void a(BusStop busStop) {
        this.busStop = busStop;
    }

    public String b() {
        return note;
    }

    public Label c() {
        return label;
    }

    public BusStop d() {
        return busStop;
    }

    public int e() {
        return order;
    }
}
