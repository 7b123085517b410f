/*
 * Mutable model of one stop on a Line: its identity, address details, position, accessibility,
 * contact info, Platforms and a sequence number. The id holds two parts joined by an underscore,
 * which getAgency and getLocalCode split apart. The class has no checks, and its fields keep Java
 * defaults until set.
 */
package com.alnoria.android.transitfy.data.transitmodel;

import java.util.List;

public class Stop {
    private String id;
    private String name;
    private String address;
    private String district;
    private String description;
    /**
     * Coordinates default to 0.0 when unset, which cannot be told apart from a real point at 0,0.
     */
    private double latitude;
    private double longitude;
    private List<Platform> platforms;
    private boolean accessible;
    private String url;
    private String phone;
    private int sequence;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<Platform> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(List<Platform> platforms) {
        this.platforms = platforms;
    }

    public boolean isAccessible() {
        return accessible;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }

    public String getUrl() {
        return url;
    }

    public String getPhone() {
        return phone;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getAgency() {
        // Returns the text before the first underscore, so "A_12" gives "A". An id with no
        // underscore is returned whole, and a null id throws.
        return id.split("_")[0];
    }

    public String getLocalCode() {
        // Returns the text between the first and second underscores, so "A_12" gives "12" and
        // "A_12_3" also gives "12". An id with no underscore leaves split with one element, so
        // index 1 throws.
        return id.split("_")[1];
    }
}
