package com.alnoria.android.transitfy.data.model.mapper.tram;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.realm.entity.Route;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;

import java.util.ArrayList;

/**
 * Tram: a stored tram line -> line DTO with its routes and their stations (fields as in
 * RouteMapper).
 */
public class LineMapper extends Mapper<Route, CityInfo> {

    private final RouteMapper routeMapper = new RouteMapper();
    private final ScheduleMapper scheduleMapper = new ScheduleMapper();

    @Override
    public CityInfo map(Route route) {
        CityInfo line = routeMapper.map(route);
        line.setLines(route.getLines() != null ? scheduleMapper.mapAll(route.getLines()) : new ArrayList<>());
        return line;
    }
}
