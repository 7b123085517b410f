package com.alnoria.android.transitfy.data.dto;

import java.util.List;

/**
 * Mutable holder. The primitives read false, 0 and 0.0 until set.
 */
public class Trip {
    private String serviceKey;
    private String headsign;
    private String shortName;
    private String direction;
    private String platform;
    private double latitude;
    private double longitude;
    private List<Timetable> stopTimes;
    private boolean wheelchair;
    private String note;
    private String color;
    private int sequence;

    public String getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(String serviceKey) {
        this.serviceKey = serviceKey;
    }

    public void setStopTimes(List<Timetable> stopTimes) {
        this.stopTimes = stopTimes;
    }

    public void setWheelchair(boolean wheelchair) {
        this.wheelchair = wheelchair;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getHeadsign() {
        return headsign;
    }

    public void setHeadsign(String headsign) {
        this.headsign = headsign;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getShortName() {
        return shortName;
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

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<Timetable> getStopTimes() {
        return stopTimes;
    }

    public boolean isWheelchair() {
        return wheelchair;
    }

    public String getNote() {
        return note;
    }

    public String getColor() {
        return color;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Text before the first underscore, so "A_12" gives "A". A null serviceKey throws
     * NullPointerException.
     */
    public String getAgencyId() {
        return serviceKey.split("_")[0];
    }

    /**
     * Text between the first and second underscore, so "A_12_3" gives "12". With no underscore, or
     * with one only at the end, this throws ArrayIndexOutOfBoundsException, because split drops
     * trailing empty strings.
     */
    public String getRouteId() {
        return serviceKey.split("_")[1];
    }

    /**
     * The station id, the same as getServiceKey.
     */
    public String getStationId() {
        return serviceKey;
    }

    /**
     * The station id under the short names the favourites store uses: a() reads it, a(String)
     * sets it.
     */
    public String a() {
        return serviceKey;
    }

    public void a(String stationId) {
        this.serviceKey = stationId;
    }

    /**
     * Marks the station as a favourite, the flag kept in wheelchair.
     */
    public void a(boolean favorite) {
        this.wheelchair = favorite;
    }

    /**
     * A favourite's name is kept in color and its colour in note, as the Realm store saves them:
     * f(String) and j() are the name, g(String) and k() the colour.
     */
    public void f(String alias) {
        this.color = alias;
    }

    public String j() {
        return color;
    }

    public void g(String color) {
        this.note = color;
    }

    public String k() {
        return note;
    }
}
