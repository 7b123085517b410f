/*
 * Holds one line's coming subways at a station, as one element of the list the subway arrivals
 * call returns.
 */
package com.alnoria.android.transitfy.data.remote.model.subway;

import java.util.List;

/**
 * The coming subways of one line at one station.
 */
public class SubwayArrivals {
    private String line;
    private String stationCode;
    private List<SubwayArrivalTime> arrivalTimes;

    public String getLine() {
        return line;
    }

    public String getStationCode() {
        return stationCode;
    }

    public List<SubwayArrivalTime> getArrivalTimes() {
        return arrivalTimes;
    }
}
