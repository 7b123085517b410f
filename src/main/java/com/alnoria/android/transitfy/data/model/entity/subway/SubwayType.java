package com.alnoria.android.transitfy.data.model.entity.subway;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: a kind of subway vehicle of a city, as in "PL_WAW_1". Only imported.
 */
public class SubwayType extends RealmObject {
    @PrimaryKey
    private String typeId;
    private String name;
}
