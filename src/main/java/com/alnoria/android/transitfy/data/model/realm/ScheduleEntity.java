package com.alnoria.android.transitfy.data.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: one network map (schema) of a city: its name, a preview image and the file, a PDF
 * or an image, at an address. The id starts with country, city and transport, as in
 * "PL_WAW_BUS_1".
 */
public class ScheduleEntity extends RealmObject {
    @PrimaryKey
    private String schemaId;
    private String name;
    private String imageUrl;
    private String url;

    public String a() {
        return name;
    }

    public String b() {
        return imageUrl;
    }

    public String c() {
        return url;
    }
}
