/*
 * Mutable holder for one platform's code, labels, direction, position, cities and notes. Only
 * direction and cities have getters; the other fields can be set but not read back through this
 * class.
 */
package com.alnoria.android.transitfy.data.transitmodel;

import java.util.List;

/**
 * Model class providing details for the given stop.
 */
public class Platform {
    private String code;
    private String label;
    private String shortName;
    private String direction;
    /**
     * Coordinates are plain doubles defaulting to 0.0, so an unset position looks the same as the
     * point 0,0.
     */
    private double latitude;
    private double longitude;
    private List<CityInfo> cities;
    private String notes;

    public Platform() {
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }


    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<CityInfo> getCities() {
        return cities;
    }

    public void setCities(List<CityInfo> cities) {
        this.cities = cities;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
