/*
 * Keeps a city's feature switches as independent booleans, each with one is-getter and one setter
 * and no rule tying any flag to another. Every flag starts false on a new instance, so a feature
 * never set reads as not offered. The is/set pairs follow the JavaBeans naming form, so bean-style
 * tools see one property per field under the field's own name.
 */
package com.alnoria.android.transitfy.data.model;

/**
 * The twelve features a city offers, as stored with the city.
 */
public class ServiceFlags {
    /**
     * Setting one flag never changes another, so each feature meant to be true has to be set on
     * its own.
     */
    private boolean accessible;
    private boolean bikeAllowed;
    private boolean airConditioned;
    private boolean wifi;
    private boolean reducedFare;
    private boolean express;
    private boolean nightService;
    private boolean weekendService;
    private boolean holidayService;
    private boolean lowFloor;
    private boolean contactless;
    private boolean realtime;

    public boolean isAccessible() {
        return accessible;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }

    public boolean isBikeAllowed() {
        return bikeAllowed;
    }

    public void setBikeAllowed(boolean bikeAllowed) {
        this.bikeAllowed = bikeAllowed;
    }

    public boolean isAirConditioned() {
        return airConditioned;
    }

    public void setAirConditioned(boolean airConditioned) {
        this.airConditioned = airConditioned;
    }

    public boolean isWifi() {
        return wifi;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public boolean isReducedFare() {
        return reducedFare;
    }

    public void setReducedFare(boolean reducedFare) {
        this.reducedFare = reducedFare;
    }

    public boolean isExpress() {
        return express;
    }

    public void setExpress(boolean express) {
        this.express = express;
    }

    public boolean isNightService() {
        return nightService;
    }

    public void setNightService(boolean nightService) {
        this.nightService = nightService;
    }

    public boolean isWeekendService() {
        return weekendService;
    }

    public void setWeekendService(boolean weekendService) {
        this.weekendService = weekendService;
    }

    public boolean isHolidayService() {
        return holidayService;
    }

    public void setHolidayService(boolean holidayService) {
        this.holidayService = holidayService;
    }

    public boolean isLowFloor() {
        return lowFloor;
    }

    public void setLowFloor(boolean lowFloor) {
        this.lowFloor = lowFloor;
    }

    public boolean isContactless() {
        return contactless;
    }

    public void setContactless(boolean contactless) {
        this.contactless = contactless;
    }

    public boolean isRealtime() {
        return realtime;
    }

    public void setRealtime(boolean realtime) {
        this.realtime = realtime;
    }
}
