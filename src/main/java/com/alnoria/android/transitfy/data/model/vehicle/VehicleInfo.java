package com.alnoria.android.transitfy.data.model.vehicle;

/**
 * A bike station as the app passes it around; key is the station id ("PL_WAW_012"), plate the
 * operator's code, model the shown number, label the name, seats the total terminals, bearing the
 * available bikes and status the free terminals (-1 = no live data), owner the favourite's colour,
 * driver its alias, color the network, year the favourite order and online the favourite flag.
 */
public class VehicleInfo {
    private String key;
    private String plate;
    private String label;
    private String model;
    private int seats;
    private String owner;
    private String driver;
    private String color;
    private int year;
    private double latitude;
    private double longitude;
    private int bearing = -1;
    private int status = -1;
    private boolean online;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The part of the key after its last underscore, as in "012" for "PL_WAW_012".
     */
    public String getKeySuffix() {
        return key == null ? null : key.substring(key.lastIndexOf('_') + 1);
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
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

    public int getBearing() {
        return bearing;
    }

    public void setBearing(int bearing) {
        this.bearing = bearing;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
