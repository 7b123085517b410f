package com.alnoria.android.transitfy.data.model.journey;

import java.util.List;

/**
 * A bus stop as the bus screens use it, also a favourite stop. Ids look like
 * "{country}_{city}_{stop}", and the code prefix and suffix are the country and city parts of the
 * id. The alias is the favourite's name (or the stop's name for a plain stop).
 */
public class Step {
    private String stopId;
    private String stopCode;
    private String stopNumber;
    private String agencyId;
    private double latitude;
    private double longitude;
    private boolean favorite;
    private int order;
    private String alias;
    private String color;
    private List<Journey> lines;

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    /** The stop code, as the arrivals service knows the stop. */
    public String getStopCode() {
        return stopCode;
    }

    public void setStopCode(String stopCode) {
        this.stopCode = stopCode;
    }

    /** The stop number shown on the badge. */
    public String getStopNumber() {
        return stopNumber;
    }

    public void setStopNumber(String stopNumber) {
        this.stopNumber = stopNumber;
    }

    /** The agency (operator) id of the stop. */
    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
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

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /** The lines that serve the stop. */
    public List<Journey> getLines() {
        return lines;
    }

    public void setLines(List<Journey> lines) {
        this.lines = lines;
    }

    /** The country part of the stop id. */
    public String getCodePrefix() {
        return idPart(0);
    }

    /** The city part of the stop id. */
    public String getCodeSuffix() {
        return idPart(1);
    }

    private String idPart(int index) {
        if (stopId == null) {
            return null;
        }
        String[] parts = stopId.split("_");
        return parts.length > index ? parts[index] : null;
    }
}
