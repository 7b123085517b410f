package com.alnoria.android.transitfy.data.model.journey;

import java.util.List;

/**
 * One direction of a bus line: lineName = route id, destination = direction name, duration = its
 * description, steps = its stops in order (d() is the same list).
 */
public class Leg {
    private String lineName;
    private String destination;
    private String duration;
    private List<Step> steps;

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public List<Step> getSteps() {
        return steps;
    }

    public void setSteps(List<Step> steps) {
        this.steps = steps;
    }

    public List<Step> d() {
        return steps;
    }
}
