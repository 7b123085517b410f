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
        response.setPlate(realm.b());
        response.setModel(realm.c());
        response.setLabel(realm.d());
        response.setLatitude(realm.e());
        response.setLongitude(realm.f());
        response.setSeats(realm.g());
        if (realm.h() != null) {
            response.setColor(realm.h().a());
        }
        response.setOnline(false);
        return response;
    }
}
