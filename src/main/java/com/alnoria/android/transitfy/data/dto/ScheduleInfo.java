/*
 * Mutable bean for one schedule entry: code, title, subtitle, a colour kept as a string, region,
 * website and a list of Leg sections. Every field starts null and is filled only through the
 * setters, so readers must allow for null, above all a sections list that was never set.
 */
package com.alnoria.android.transitfy.data.dto;

import java.util.List;

public class ScheduleInfo {
    private String code;
    private String title;
    private String subtitle;
    private String color;
    private String region;
    private String website;
    /**
     * Each Leg holds its own Trip list, so sections is the top of a ScheduleInfo to Leg to Trip
     * chain.
     */
    private List<Leg> sections;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public List<Leg> getSections() {
        return sections;
    }

    public void setSections(List<Leg> sections) {
        this.sections = sections;
    }
}
