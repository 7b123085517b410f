package com.alnoria.android.transitfy.ui.model.tram;

/**
 * One coming tram: seconds until it arrives and its destination.
 */
public class TramArrivalViewModel {
    private int seconds;
    private String name;

    /**
     * The arrival's id is its time to arrival in seconds.
     */
    public void setId(int seconds) {
        this.seconds = seconds;
    }

    public void setLabel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getSeconds() {
        return seconds;
    }

    /**
     * Whole minutes, rounded down.
     */
    public int getMinutes() {
        return seconds / 60;
    }
}
