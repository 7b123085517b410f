package com.alnoria.android.transitfy.data.model;

import com.alnoria.android.transitfy.data.cityimport.CityImportBundle;

import java.util.List;

/**
 * A city and its transport network: the origin is the country code and the code is the city code,
 * which together key every stored record of the city. The description holds the address of the
 * city's data versions.
 */
public class Route {
    private String code;
    private String name;
    private String operator;
    private String description;
    private String origin;
    private String destination;
    private boolean active;
    private double latitude;
    private double longitude;
    private double endLatitude;
    private double endLongitude;
    private int zoom;
    private int radius;
    private List<RouteStop> stops;
    private ServiceFlags flags;
    private CityImportBundle geometry;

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

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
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

    public List<RouteStop> getStops() {
        return stops;
    }

    public void setStops(List<RouteStop> stops) {
        this.stops = stops;
    }

    public ServiceFlags getFlags() {
        return flags;
    }

    public void setFlags(ServiceFlags flags) {
        this.flags = flags;
    }

    public CityImportBundle getGeometry() {
        return geometry;
    }

    public void setGeometry(CityImportBundle geometry) {
        this.geometry = geometry;
    }
}
