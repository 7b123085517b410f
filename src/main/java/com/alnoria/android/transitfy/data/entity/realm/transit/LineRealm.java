package com.alnoria.android.transitfy.data.entity.realm.transit;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: a subway line with its routes. The id starts with country and city code, as in
 * "PL_WAW_M1"; code is the short number shown in the badge, drawn in textColor on color.
 */
public class LineRealm extends RealmObject {
    @PrimaryKey
    private String lineId;
    private String code;
    private String name;
    private String description;
    private String color;
    private String textColor;
    private int order;
    private RealmList<RouteRealm> routes;

    public String getLineId() {
        return lineId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getColor() {
        return color;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getOrder() {
        return order;
    }

    public RealmList<RouteRealm> getRoutes() {
        return routes;
    }
}
