package com.alnoria.android.transitfy.data.entity.mapper.realm;

import com.alnoria.android.transitfy.data.dto.Timetable;
import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.data.entity.realm.transit.StationLocationRealm;
import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.model.entity.subway.StationLinkRealm;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a stored subway station to a Trip that is not a favourite: serviceKey is the station id,
 * headsign its code, shortName its name, direction and platform the number and operator the
 * arrivals server takes, and each stop becomes a stop time listing its lines.
 */
public class StopMapper extends Mapper<StationLocationRealm, Trip> {

    private LineListMapper lineListMapper;

    public StopMapper(LineListMapper lineListMapper) {
        this.lineListMapper = lineListMapper;
    }

    @Override
    public Trip map(StationLocationRealm realm) {
        Trip response = new Trip();
        response.setServiceKey(realm.getStationId());
        response.setHeadsign(realm.getStationCode());
        response.setShortName(realm.getName());
        response.setDirection(realm.getNumber());
        response.setPlatform(realm.getOperator());
        response.setLatitude(realm.getLatitude());
        response.setLongitude(realm.getLongitude());
        List<Timetable> stopTimes = new ArrayList<>();
        if (realm.getStops() != null) {
            for (StationLinkRealm stop : realm.getStops()) {
                Timetable timetable = new Timetable();
                timetable.setCode(stop.getCode());
                timetable.setName(stop.getName());
                timetable.setHeadsign(stop.getHeadsign());
                timetable.setRouteName(stop.getRouteName());
                timetable.setDirection(stop.getDirection());
                timetable.setLatitude(stop.getLatitude());
                timetable.setLongitude(stop.getLongitude());
                timetable.setStops(stop.getLines() != null
                        ? lineListMapper.mapAll(stop.getLines()) : new ArrayList<>());
                stopTimes.add(timetable);
            }
        }
        response.setStopTimes(stopTimes);
        response.setWheelchair(false);
        return response;
    }
}
