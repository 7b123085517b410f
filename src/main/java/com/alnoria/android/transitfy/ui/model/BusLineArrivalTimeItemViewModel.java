/*
 * Mutable record for one arrival entry: a countdown in seconds, a position and a label, with
 * minutes worked out from the seconds on each call instead of stored.
 */
package com.alnoria.android.transitfy.ui.model;

public class BusLineArrivalTimeItemViewModel {

    private int seconds;
    private int position;
    private String label;

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    // Whole minutes, rounded down
    public int getMinutes() {
        // Integer division, e.g. 125 seconds gives 2 and 59 gives 0.
        return seconds/60;
    }
}
