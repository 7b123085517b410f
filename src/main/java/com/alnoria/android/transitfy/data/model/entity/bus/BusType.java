package com.alnoria.android.transitfy.data.model.entity.bus;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: a kind of bus line of a city, keyed by an id like "PL_WAW_NIGHT"; JSON array
 * "busTypes".
 */
public class BusType extends RealmObject {
    @PrimaryKey
    private String typeId;
    private String name;
}
