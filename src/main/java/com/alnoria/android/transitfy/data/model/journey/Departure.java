package com.alnoria.android.transitfy.data.model.journey;

/**
 * One predicted bus arrival: hour = time until it comes, minute = its distance, label = destination.
 */
public class Departure {
    private int hour;
    private int minute;
    private String label;

    public Departure(int hour, int minute, String label) {
        this.hour = hour;
        this.minute = minute;
        this.label = label;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public String getLabel() {
        return label;
    }
}
