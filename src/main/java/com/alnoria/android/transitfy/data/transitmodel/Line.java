/*
 * Mutable model of one transit line with an id, display name, color and the Stops along it. It has
 * no logic, and its fields are null until set.
 */
package com.alnoria.android.transitfy.data.transitmodel;

import java.util.List;

public class Line {
    private String id;

    private String name;

    private String color;

    /**
     * Stored and returned by reference, so changes to this list are seen by every holder.
     */
    private List<Stop> stops;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<Stop> getStops() {
        return stops;
    }

    public void setStops(List<Stop> stops) {
        this.stops = stops;
    }
}
