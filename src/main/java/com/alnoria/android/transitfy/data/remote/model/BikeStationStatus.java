package com.alnoria.android.transitfy.data.remote.model;

/**
 * The live state of a bike station: bikes to take and free terminals to leave one.
 */
public class BikeStationStatus {
    private String stationId;
    private int availableBikes;
    private int availableTerminals;

    public String getStationId() {
        return stationId;
    }

    public int getAvailableBikes() {
        return availableBikes;
    }

    public int getAvailableTerminals() {
        return availableTerminals;
    }
}
