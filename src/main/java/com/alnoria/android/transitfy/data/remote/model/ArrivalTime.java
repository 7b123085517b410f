package com.alnoria.android.transitfy.data.remote.model;

/**
 * One coming bus: minutes to arrival, distance in metres and destination.
 */
public class ArrivalTime {
    private Integer time;
    private Integer distance;
    private String destination;

    public Integer getTime() {
        return time;
    }

    public Integer getDistance() {
        return distance;
    }

    public String getDestination() {
        return destination;
    }
}
