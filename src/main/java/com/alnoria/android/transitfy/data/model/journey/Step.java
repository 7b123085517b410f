package com.alnoria.android.transitfy.data.model.journey;

import java.util.List;

/**
 * A bus stop as the bus screens use it, also a favourite stop. The stop id is read as getStopId,
 * getName and a(); ids look like "{country}_{city}_{stop}", and the code prefix and suffix are the
 * country and city parts of the id. headsign is the favourite's alias (or the stop's name for a
 * plain stop), platform its colour, terminal the favourite flag.
 */
public class Step {
    private String stopId;
    private String mode;
    private String arrivalTime;
    private String departureTime;
    private double latitude;
    private double longitude;
    private boolean terminal;
    private int sequence;
    private String headsign;
    private String platform;
    private List<Journey> intermediateStops;

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public String getName() {
        return stopId;
    }

    public void setName(String name) {
        this.stopId = name;
    }

    public String a() {
        return stopId;
    }

    /** The stop code, as the arrivals service knows the stop. */
    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /** The stop number shown on the badge. */
    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    /** The agency (operator) id of the stop. */
    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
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

    public boolean isTerminal() {
        return terminal;
    }

    public void setTerminal(boolean terminal) {
        this.terminal = terminal;
    }

    public void setFavorite(boolean favorite) {
        this.terminal = favorite;
    }

    public void a(boolean favorite) {
        this.terminal = favorite;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int j() {
        return sequence;
    }

    public String getHeadsign() {
        return headsign;
    }

    public void setHeadsign(String headsign) {
        this.headsign = headsign;
    }

    public String getAlias() {
        return headsign;
    }

    public void setAlias(String alias) {
        this.headsign = alias;
    }

    public String i() {
        return headsign;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getColor() {
        return platform;
    }

    public void setColor(String color) {
        this.platform = color;
    }

    public String h() {
        return platform;
    }

    /** The lines that serve the stop. */
    public List<Journey> getIntermediateStops() {
        return intermediateStops;
    }

    public void setIntermediateStops(List<Journey> intermediateStops) {
        this.intermediateStops = intermediateStops;
    }

    /** The country part of the stop id. */
    public String getCodePrefix() {
        return idPart(0);
    }

    public String l() {
        return getCodePrefix();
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
