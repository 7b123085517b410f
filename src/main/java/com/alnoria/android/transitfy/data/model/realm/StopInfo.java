package com.alnoria.android.transitfy.data.model.realm;

import io.realm.RealmObject;

/**
 * Realm entity: the country a city belongs to, by code and display name.
 */
public class StopInfo extends RealmObject {
    private String countryCode;
    private String countryName;

    public String getCountryCode() {
        return a();
    }

    public String a() {
        return countryCode;
    }

    public String b() {
        return countryName;
    }

    public void a(String countryCode) {
        this.countryCode = countryCode;
    }

    public void b(String countryName) {
        this.countryName = countryName;
    }
}
