package com.alnoria.android.transitfy.data.remote.model.tram;

/**
 * One coming tram: minutes to arrival and destination.
 */
public class TramArrivalTime {
    private Integer time;
    private String destination;

    public Integer getTime() {
        return time;
    }

    public String getDestination() {
        return destination;
    }
}
