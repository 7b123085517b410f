/*
 * Gson target for one city record. Each field is filled from the JSON key named in its
 * SerializedName annotation, and only getters are exposed, so an instance gets its values by being
 * parsed rather than through setters.
 */
package com.alnoria.android.transitfy.data.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityInfo {
    @SerializedName("cityCode") private String cityCode;
    @SerializedName("defaultCityName") private String defaultCityName;
    @SerializedName("cityBackgroundUrl") private String cityBackgroundUrl;
    @SerializedName("citySyncUrl") private String citySyncUrl;
    /**
     * The four bounding-box edges are primitive doubles, so a key missing from the JSON leaves
     * that edge at 0.0 instead of null. No ordering between left and right, or between top and
     * bottom, is enforced here.
     */
    @SerializedName("boundingBoxLeft") private double boundingBoxLeft;
    @SerializedName("boundingBoxTop") private double boundingBoxTop;
    @SerializedName("boundingBoxRight") private double boundingBoxRight;
    @SerializedName("boundingBoxBottom") private double boundingBoxBottom;
    /**
     * Stays null when the JSON has no transports key.
     */
    @SerializedName("transports") private List<String> transports;

    public String getCityCode() {
        return cityCode;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getCityBackgroundUrl() {
        return cityBackgroundUrl;
    }

    public String getCitySyncUrl() {
        return citySyncUrl;
    }

    public List<String> getTransports() {
        return transports;
    }

    public double getBoundingBoxLeft() {
        return boundingBoxLeft;
    }

    public double getBoundingBoxTop() {
        return boundingBoxTop;
    }

    public double getBoundingBoxRight() {
        return boundingBoxRight;
    }

    public double getBoundingBoxBottom() {
        return boundingBoxBottom;
    }
}
