package com.alnoria.android.transitfy.ui.model.tram;

import java.util.List;

/**
 * One route (direction) of a tram line with its stations in order.
 */
public class TramLineStopModel {
    private String id;
    private String name;
    private String color;
    private List<TramStationViewModel> stations;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<TramStationViewModel> getStations() {
        return stations;
    }

    public void setStations(List<TramStationViewModel> stations) {
        this.stations = stations;
    }

    /**
     * The route id (the line screen opens each route by it).
     */
    public String getSlavedStops() {
        return id;
    }

    /**
     * The route name (the line screen's tab title).
     */
    public String getMasterStops() {
        return name;
    }
}
