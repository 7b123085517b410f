/*
 * Write-mostly holder: every field has a setter, but only routeName and stops can be read back.
 * Code, name, headsign, direction and the coordinates are stored with no getter in this class.
 */
package com.alnoria.android.transitfy.data.dto;

import java.util.List;

public class Timetable {
    private String code;
    private String name;
    private String headsign;
    private List<ScheduleInfo> stops;
    private String routeName;
    private String direction;
    /**
     * The coordinates are primitive doubles, so an unset one holds 0.0 rather than null.
     */
    private double latitude;
    private double longitude;

    public String getRouteName() {
        return routeName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStops(List<ScheduleInfo> stops) {
        this.stops = stops;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<ScheduleInfo> getStops() {
        return stops;
    }

    public void setHeadsign(String headsign) {
        this.headsign = headsign;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
