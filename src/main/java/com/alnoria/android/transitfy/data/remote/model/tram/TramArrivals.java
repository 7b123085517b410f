package com.alnoria.android.transitfy.data.remote.model.tram;

import java.util.List;

/**
 * The coming trams of one line at one station.
 */
public class TramArrivals {
    private String line;
    private String stationCode;
    private List<TramArrivalTime> arrivalTimes;

    public String getLine() {
        return line;
    }

    public String getStationCode() {
        return stationCode;
    }

    public List<TramArrivalTime> getArrivalTimes() {
        return arrivalTimes;
    }
}
