/*
 * Holds one subway arrival as a destination plus a wait in seconds, and derives whole minutes from
 * that wait.
 */
package com.alnoria.android.transitfy.ui.model.subway;

public class SubwayArrivalViewModel {
    private int seconds;
    private String destination;

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getMinutes() {
        // Integer division truncates, so 119 seconds gives 1 and anything under 60 gives 0.
        return seconds / 60;
    }
}
