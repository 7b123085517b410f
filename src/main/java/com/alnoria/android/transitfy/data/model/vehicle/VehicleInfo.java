/*
 * Carries one bike station's identity, position, capacity, user favourite settings and live counts
 * as a mutable bean, with a plain getter and setter for each field and no checks.
 */
package com.alnoria.android.transitfy.data.model.vehicle;

/**
 * A bike station as the app passes it around; key is the station id ("PL_WAW_012"), label the
 * name, and availableBikes and freeTerminals are -1 when there is no live data.
 */
public class VehicleInfo {
    /**
     * key, stationCode and stationNumber are three separate strings; nothing here derives one from
     * another, so each must be set on its own.
     */
    private String key;
    private String stationCode;
    private String label;
    private String stationNumber;
    /**
     * terminals holds the station total and is left unchanged when the live counts are set.
     */
    private int terminals;
    private String favoriteColor;
    private String alias;
    private String network;
    /**
     * order starts at 0 and favorite at false for a station whose setters were never called.
     */
    private int order;
    private double latitude;
    private double longitude;
    /**
     * Test for -1, not for values below one: 0 is a real live reading for an empty station, while
     * -1 means the count never arrived.
     */
    private int availableBikes = -1;
    private int freeTerminals = -1;
    private boolean favorite;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getStationNumber() {
        return stationNumber;
    }

    public void setStationNumber(String stationNumber) {
        this.stationNumber = stationNumber;
    }

    public int getTerminals() {
        return terminals;
    }

    public void setTerminals(int terminals) {
        this.terminals = terminals;
    }

    public String getFavoriteColor() {
        return favoriteColor;
    }

    public void setFavoriteColor(String favoriteColor) {
        this.favoriteColor = favoriteColor;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getAvailableBikes() {
        return availableBikes;
    }

    /**
     * Setting -1 again puts the station back into the no-data state.
     */
    public void setAvailableBikes(int availableBikes) {
        this.availableBikes = availableBikes;
    }

    public int getFreeTerminals() {
        return freeTerminals;
    }

    public void setFreeTerminals(int freeTerminals) {
        this.freeTerminals = freeTerminals;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
