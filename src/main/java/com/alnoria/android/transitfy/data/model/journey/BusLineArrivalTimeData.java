/*
 * Bundle of one line's predicted arrivals at one stop, fixed at construction with no setters;
 * getDepartures returns the very list it was given, so later changes to that list show here.
 */
package com.alnoria.android.transitfy.data.model.journey;

import java.util.List;

/**
 * The predicted arrivals of one bus line at one stop.
 */
public class BusLineArrivalTimeData {
    private String lineName;
    private String stopName;
    private List<Departure> departures;

    public BusLineArrivalTimeData(String lineName, String stopName, List<Departure> departures) {
        this.lineName = lineName;
        this.stopName = stopName;
        this.departures = departures;
    }

    public String getLineName() {
        return lineName;
    }

    public String getStopName() {
        return stopName;
    }

    public List<Departure> getDepartures() {
        return departures;
    }
}
