package com.alnoria.android.transitfy.data.model.mapper.tram;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.realm.entity.Route;
import com.alnoria.android.transitfy.data.realm.entity.Station;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;
import com.alnoria.android.transitfy.data.transitmodel.Platform;
import com.alnoria.android.transitfy.data.transitmodel.Stop;

import java.util.ArrayList;
import java.util.List;

/**
 * Tram: a stored station -> station DTO. The DTO's fields carry: id and address = station id
 * (the views call it the code), district = station code (sent to the arrivals API), description
 * = platform; platforms = the station's stops, each with code = stop id, label = name, shortName
 * = address, direction = platform and cities = the lines serving it.
 */
public class StopMapper extends Mapper<Station, Stop> {

    private final RouteMapper routeMapper = new RouteMapper();

    @Override
    public Stop map(Station station) {
        Stop stop = new Stop();
        stop.setId(station.getCode());
        stop.setAddress(station.getCode());
        stop.setName(station.getName());
        stop.setDistrict(station.getAddress());
        stop.setDescription(station.getPlatform());
        stop.setLatitude(station.getLatitude());
        stop.setLongitude(station.getLongitude());
        List<Platform> platforms = new ArrayList<>();
        if (station.getRoutes() != null) {
            for (com.alnoria.android.transitfy.data.realm.entity.Stop entity : station.getRoutes()) {
                platforms.add(mapPlatform(entity));
            }
        }
        stop.setPlatforms(platforms);
        return stop;
    }

    private Platform mapPlatform(com.alnoria.android.transitfy.data.realm.entity.Stop entity) {
        Platform platform = new Platform();
        platform.setCode(entity.getCode());
        platform.setLabel(entity.getName());
        platform.setShortName(entity.getAddress());
        platform.setDirection(entity.getPlatform());
        platform.setLatitude(entity.getLatitude());
        platform.setLongitude(entity.getLongitude());
        List<CityInfo> lines = new ArrayList<>();
        if (entity.getRoutes() != null) {
            for (Route route : entity.getRoutes()) {
                lines.add(routeMapper.map(route));
            }
        }
        platform.setCities(lines);
        return platform;
    }
}
