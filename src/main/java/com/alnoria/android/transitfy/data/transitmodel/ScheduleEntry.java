/*
 * Immutable pair of a numeric id and a display label, one item in a LineSchedule.
 */
package com.alnoria.android.transitfy.data.transitmodel;

public class ScheduleEntry {
    private int id;
    private String label;

    public ScheduleEntry(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
