/*
 * Copies a stored bike station's fields one to one into a new VehicleInfo; because it overrides
 * map, the base class's convert and mapAll both run through it.
 */
package com.alnoria.android.transitfy.data.mapper;

import com.alnoria.android.transitfy.data.model.db.station.RawVehicle;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;

/**
 * Maps a stored bike station to a VehicleInfo that is not a favourite.
 */
public class VehicleMapper extends Mapper<RawVehicle, VehicleInfo> {

    @Override
    public VehicleInfo map(RawVehicle realm) {
        VehicleInfo response = new VehicleInfo();
        response.setKey(realm.a());
        response.setStationCode(realm.b());
        response.setStationNumber(realm.c());
        response.setLabel(realm.d());
        response.setLatitude(realm.e());
        response.setLongitude(realm.f());
        response.setTerminals(realm.g());
        // The agency may be null; then the network stays unset instead of failing.
        if (realm.h() != null) {
            response.setNetwork(realm.h().a());
        }
        response.setFavorite(false);
        return response;
    }
}
