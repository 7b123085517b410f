/*
 * Holds one direction of a line: three strings and the ordered list of stop view models. The
 * setters' names differ from the fields they write: setDestination fills name, setDuration fills
 * shortName, and setLineName fills the value that getId returns.
 */
package com.alnoria.android.transitfy.ui.model;

import java.util.List;

public class BusDirectionViewModel {

    private String name;
    private String shortName;
    private String description;

    private List<BusStopViewModel> stops;

    public String getName() {
        return name;
    }

    public void setDestination(String name) {
        this.name = name;
    }

    public void setDuration(String shortName) {
        this.shortName = shortName;
    }

    public String getId() {
        return description;
    }

    public void setLineName(String description) {
        this.description = description;
    }

    public List<BusStopViewModel> getStops() {
        return stops;
    }

    public void setStops(List<BusStopViewModel> stops) {
        this.stops = stops;
    }
}
