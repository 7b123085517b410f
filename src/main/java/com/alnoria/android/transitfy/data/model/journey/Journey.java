package com.alnoria.android.transitfy.data.model.journey;

import java.util.List;

/**
 * A bus line. The getters carry: title = line id, subtitle = line number, date = line name, price =
 * background colour, currency = text colour, duration = route type; the legs are its directions.
 */
public class Journey {
    private String title;
    private String subtitle;
    private String date;
    private String price;
    private String currency;
    private String duration;
    private List<Leg> legs;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public List<Leg> getLegs() {
        return legs;
    }

    public void setLegs(List<Leg> legs) {
        this.legs = legs;
    }
}
