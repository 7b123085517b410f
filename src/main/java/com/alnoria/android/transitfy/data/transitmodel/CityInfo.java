/*
 * Plain mutable model of a city served by the transit data: its name, timezone, region, contact
 * details and the Lines that run there. It has no logic or checks, and every field is null until
 * set.
 */
package com.alnoria.android.transitfy.data.transitmodel;

import java.util.List;

public class CityInfo {
    private String cityName;

    private String timezone;

    private String region;

    private String website;

    private String contactEmail;

    private String phone;

    /**
     * Lines hold their Stops and each Stop holds its Platforms, so a CityInfo is the root of that
     * tree. setLines stores the list it is given, not a copy.
     */
    private List<Line> lines;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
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

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<Line> getLines() {
        return lines;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines;
    }
}
