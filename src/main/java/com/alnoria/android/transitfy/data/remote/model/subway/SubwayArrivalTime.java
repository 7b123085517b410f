package com.alnoria.android.transitfy.data.remote.model.subway;

/**
 * One coming subway: minutes to arrival and destination.
 */
public class SubwayArrivalTime {
    private Integer time;
    private String destination;

    public Integer getTime() {
        return time;
    }

    public String getDestination() {
        return destination;
    }
}
