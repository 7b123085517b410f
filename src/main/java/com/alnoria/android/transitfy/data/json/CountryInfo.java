/*
 * Gson target for one country record: its code, default name and the CityInfo list that Gson
 * builds from the cities array with the same SerializedName mapping.
 */
package com.alnoria.android.transitfy.data.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryInfo {
    @SerializedName("countryCode") private String countryCode;
    @SerializedName("defaultCountryName") private String defaultCountryName;
    @SerializedName("cities") private List<CityInfo> cities;

    public String getCountryCode() {
        return countryCode;
    }

    public String getDefaultCountryName() {
        return defaultCountryName;
    }

    public List<CityInfo> getCities() {
        return cities;
    }
}
