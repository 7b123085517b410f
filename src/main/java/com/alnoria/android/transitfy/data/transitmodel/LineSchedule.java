/*
 * Pairs a route's id and name with its ScheduleEntry list, all fixed at construction. The list is
 * kept as passed, so whoever holds it can still change its contents.
 */
package com.alnoria.android.transitfy.data.transitmodel;

import java.util.List;

public class LineSchedule {
    private String routeId;
    private String routeName;
    private List<ScheduleEntry> entries;

    public LineSchedule(String routeId, String routeName, List<ScheduleEntry> scheduleEntryList) {
        this.routeId = routeId;
        this.routeName = routeName;
        this.entries = scheduleEntryList;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public List<ScheduleEntry> getEntries() {
        return entries;
    }
}
