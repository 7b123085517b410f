package com.alnoria.android.transitfy.data.model.mapper.tram;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.realm.entity.Route;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;
import com.alnoria.android.transitfy.data.transitmodel.Line;

import java.util.ArrayList;
import java.util.List;

/**
 * Tram: a stored tram line -> line DTO for lists, with its routes but without their stations.
 * The DTO's fields carry: cityName = line id, timezone = line code, region = name, website =
 * colour, contactEmail = text colour, phone = vehicle type (the list's subtitle).
 */
public class RouteMapper extends Mapper<Route, CityInfo> {

    /**
     * The tram line table has one colour; the line code is drawn in white on it.
     */
    static final String TEXT_COLOR = "#FFFFFF";

    @Override
    public CityInfo map(Route route) {
        CityInfo line = new CityInfo();
        line.setCityName(route.getCode());
        line.setTimezone(route.i());
        line.setRegion(route.getLongName());
        line.setWebsite(route.getColor());
        line.setContactEmail(TEXT_COLOR);
        line.setPhone(route.getType() != null ? route.getType().getHeadsign() : null);
        List<Line> routes = new ArrayList<>();
        if (route.getLines() != null) {
            for (com.alnoria.android.transitfy.data.realm.entity.Line entity : route.getLines()) {
                Line variant = new Line();
                variant.setId(entity.getCode());
                variant.setName(entity.getName());
                variant.setColor(entity.getColor());
                variant.setStops(new ArrayList<>());
                routes.add(variant);
            }
        }
        line.setLines(routes);
        return line;
    }
}
