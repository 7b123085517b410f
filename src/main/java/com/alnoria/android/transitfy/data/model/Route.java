/*
 * Mutable description of one city and its network, read and written only through plain accessors
 * with no checks. Setters store the given references and getters return them as they are, so a
 * caller holding the transports list, flags or data bundle sees any later change made through the
 * Route, and the reverse.
 */
package com.alnoria.android.transitfy.data.model;

import com.alnoria.android.transitfy.data.cityimport.CityImportBundle;

import java.util.List;

/**
 * A city and its transport network: the origin is the country code and the code is the city code,
 * which together key every stored record of the city. The data URL is the address of the city's
 * data versions.
 */
public class Route {
    private String code;
    private String name;
    private String imageUrl;
    private String dataUrl;
    private String origin;
    private String countryName;
    /**
     * A new Route starts inactive, since boolean fields default to false until setActive is
     * called.
     */
    private boolean active;
    /**
     * Coordinates default to 0.0 when never set, so an unconfigured city reads as lying at
     * latitude 0, longitude 0 rather than as missing; the end pair defaults the same way.
     */
    private double latitude;
    private double longitude;
    private double endLatitude;
    private double endLongitude;
    private int zoom;
    private int radius;
    /**
     * transports, flags and dataVersions are null on a new Route, so their getters return null
     * until the matching setter runs.
     */
    private List<RouteStop> transports;
    private ServiceFlags flags;
    private CityImportBundle dataVersions;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public int getZoom() {
        return zoom;
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Returns the stored list itself, not a copy, so the RouteStop entries inside are shared with
     * whoever set them.
     */
    public List<RouteStop> getTransports() {
        return transports;
    }

    public void setTransports(List<RouteStop> transports) {
        this.transports = transports;
    }

    public ServiceFlags getFlags() {
        return flags;
    }

    public void setFlags(ServiceFlags flags) {
        this.flags = flags;
    }

    public CityImportBundle getDataVersions() {
        return dataVersions;
    }

    public void setDataVersions(CityImportBundle dataVersions) {
        this.dataVersions = dataVersions;
    }
}
