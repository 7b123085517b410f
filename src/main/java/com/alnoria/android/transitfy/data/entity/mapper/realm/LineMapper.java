/*
 * Builds the full line by taking LineListMapper's result for the line's own fields and then
 * replacing its station-less sections with routes mapped by RouteMapper, so each section carries
 * its stations.
 */
package com.alnoria.android.transitfy.data.entity.mapper.realm;

import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.data.entity.realm.transit.LineRealm;
import com.alnoria.android.transitfy.data.mapper.Mapper;

import java.util.ArrayList;

/**
 * Maps a stored subway line like LineListMapper, but with every route's stations.
 */
public class LineMapper extends Mapper<LineRealm, ScheduleInfo> {

    private LineListMapper lineListMapper;
    private RouteMapper routeMapper;

    public LineMapper(LineListMapper lineListMapper, RouteMapper routeMapper) {
        this.lineListMapper = lineListMapper;
        this.routeMapper = routeMapper;
    }

    @Override
    public ScheduleInfo map(LineRealm realm) {
        ScheduleInfo response = lineListMapper.map(realm);
        // Overwrites the list LineListMapper built, and a line with no routes list still gets an
        // empty, non-null sections list.
        response.setSections(realm.getRoutes() != null
                ? routeMapper.mapAll(realm.getRoutes()) : new ArrayList<>());
        return response;
    }
}
