package com.alnoria.android.transitfy.data.entity.mapper.realm;

import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.data.entity.realm.transit.StationRealm;
import com.alnoria.android.transitfy.data.mapper.Mapper;

import java.util.ArrayList;

/**
 * Maps a favourite subway station: the station as StopMapper gives it, marked favourite
 * (wheelchair), with the favourite's order as sequence, its name in color and its colour in note,
 * the fields RealmTransitRepository reads back when it imports favourites.
 */
public class StationMapper extends Mapper<StationRealm, Trip> {

    private StopMapper stopMapper;

    public StationMapper(StopMapper stopMapper) {
        this.stopMapper = stopMapper;
    }

    @Override
    public Trip map(StationRealm realm) {
        Trip response;
        if (realm.getStation() != null) {
            response = stopMapper.map(realm.getStation());
        } else {
            response = new Trip();
            response.setServiceKey(realm.getStationId());
            response.setStopTimes(new ArrayList<>());
        }
        response.setWheelchair(true);
        response.setSequence(realm.getOrder());
        if (realm.getLabel() != null) {
            response.setColor(realm.getLabel().a());
        }
        response.setNote(realm.getNote());
        return response;
    }
}
