package com.alnoria.android.transitfy.data.remote.model;

import java.util.List;

/**
 * The coming buses of one line at one stop.
 */
public class BusArrivals {
    private String line;
    private String stopNumber;
    private List<ArrivalTime> arrivalTimes;

    public String getLine() {
        return line;
    }

    public String getStopNumber() {
        return stopNumber;
    }

    public List<ArrivalTime> getArrivalTimes() {
        return arrivalTimes;
    }
}
