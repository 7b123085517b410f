package com.alnoria.android.transitfy.data.model;

/**
 * One transport of a city: the name is its type (BUS, BIKE, SUBWAY or TRAM) and transfer tells
 * whether its data is on the device.
 */
public class RouteStop {
    private String name;
    private boolean transfer;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTransfer() {
        return transfer;
    }

    public void setTransfer(boolean transfer) {
        this.transfer = transfer;
    }
}
