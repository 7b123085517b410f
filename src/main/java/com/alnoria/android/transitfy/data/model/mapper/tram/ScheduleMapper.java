/*
 * Builds a tram route DTO from a stored route: the code becomes the id, name and colour copy
 * straight across, and each station goes through StopMapper in order via mapAll.
 */
package com.alnoria.android.transitfy.data.model.mapper.tram;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.realm.entity.Line;

import java.util.ArrayList;

/**
 * Tram: a stored route (one direction of a line) -> route DTO with its stations in order.
 */
public class ScheduleMapper extends Mapper<Line, com.alnoria.android.transitfy.data.transitmodel.Line> {

    private final StopMapper stopMapper = new StopMapper();

    @Override
    public com.alnoria.android.transitfy.data.transitmodel.Line map(Line entity) {
        com.alnoria.android.transitfy.data.transitmodel.Line route = new com.alnoria.android.transitfy.data.transitmodel.Line();
        route.setId(entity.getCode());
        route.setName(entity.getName());
        route.setColor(entity.getColor());
        // A route with no stations gets an empty list rather than null, so callers can iterate the
        // stops without a null check.
        route.setStops(entity.getStations() != null ? stopMapper.mapAll(entity.getStations()) : new ArrayList<>());
        return route;
    }
}
