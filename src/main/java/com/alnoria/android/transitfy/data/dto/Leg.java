/*
 * Plain mutable holder for one leg: name, origin and destination strings plus an ordered Trip
 * list. Each setter stores the given reference as is, so a list passed to setStops stays shared
 * with the caller, and getStops returns null until it is set.
 */
package com.alnoria.android.transitfy.data.dto;

import java.util.List;

public class Leg {
    private String name;
    private String origin;
    private String destination;
    private List<Trip> stops;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public List<Trip> getStops() {
        return stops;
    }

    public void setStops(List<Trip> stops) {
        this.stops = stops;
    }
}
