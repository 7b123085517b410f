package com.alnoria.android.transitfy.data.entity.mapper.realm;

import com.alnoria.android.transitfy.data.dto.Leg;
import com.alnoria.android.transitfy.data.entity.realm.transit.RouteRealm;
import com.alnoria.android.transitfy.data.mapper.Mapper;

import java.util.ArrayList;

/**
 * Maps a stored subway route to a Leg with its stations. The route id travels as origin and its
 * colour as destination, which is where the view's route mappers read them.
 */
public class RouteMapper extends Mapper<RouteRealm, Leg> {

    private StopMapper stopMapper;

    public RouteMapper(StopMapper stopMapper) {
        this.stopMapper = stopMapper;
    }

    @Override
    public Leg map(RouteRealm realm) {
        Leg response = toLeg(realm);
        response.setStops(realm.getStations() != null
                ? stopMapper.mapAll(realm.getStations()) : new ArrayList<>());
        return response;
    }

    static Leg toLeg(RouteRealm realm) {
        Leg response = new Leg();
        response.setName(realm.getName());
        response.setOrigin(realm.getRouteId());
        response.setDestination(realm.getColor());
        return response;
    }
}
