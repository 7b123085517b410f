package com.alnoria.android.transitfy.data.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: the operator of a city's transport network, keyed by country, city and transport,
 * as in "PL_WAW_BUS".
 */
public class Agency extends RealmObject {
    @PrimaryKey
    private String agencyId;
    private String name;

    public String a() {
        return agencyId;
    }
}
