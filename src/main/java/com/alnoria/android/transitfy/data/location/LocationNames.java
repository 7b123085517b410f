package com.alnoria.android.transitfy.data.location;

import android.content.Context;

import java.util.Locale;

/**
 * Display names of countries and cities in the device language. A string resource named
 * "country_{country}" or "city_{country}_{city}" (lower case) wins; a country without one takes its
 * name from the locale, and anything else keeps the name it came with.
 */
public class LocationNames {
    private Context context;

    public LocationNames(Context context) {
        this.context = context;
    }

    public String getCountryName(String countryCode, String defaultName) {
        String name = fromResources("country_" + countryCode);
        if (name == null && countryCode != null && countryCode.length() == 2) {
            String localName = new Locale("", countryCode).getDisplayCountry();
            if (!localName.isEmpty() && !localName.equalsIgnoreCase(countryCode)) {
                name = localName;
            }
        }
        return name != null ? name : defaultName;
    }

    public String getCityName(String countryCode, String cityCode, String defaultName) {
        String name = fromResources("city_" + countryCode + "_" + cityCode);
        return name != null ? name : defaultName;
    }

    private String fromResources(String key) {
        int id = context.getResources().getIdentifier(key.toLowerCase(Locale.ROOT), "string", context.getPackageName());
        return id != 0 ? context.getString(id) : null;
    }
}
