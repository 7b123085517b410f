package com.alnoria.android.transitfy.data.mapper;

import com.alnoria.android.transitfy.data.model.db.station.FavoriteStation;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;

public class RouteInfoMapper extends Mapper<FavoriteStation, VehicleInfo> {

  @Override
  public VehicleInfo map(FavoriteStation realm) {
    VehicleInfo response = new VehicleInfo();
    response.setKey(realm.a());
    // Details stay unset when d() is null. When d() is present, h() must also be non-null or the
    // colour read throws.
    if (realm.d() != null) {
      response.setLabel(realm.d().d());
      response.setModel(realm.d().c());
      response.setPlate(realm.d().b());
      response.setSeats(realm.d().g());
      response.setLatitude(realm.d().e());
      response.setLongitude(realm.d().f());
      response.setColor(realm.d().h().a());
    }
    if (realm.c() != null) {
      response.setOwner(realm.c().a());
    }
    if (realm.b() != null) {
      response.setDriver(realm.b());
    }
    // Online is always true for mapped entries, whatever the source holds.
    response.setOnline(true);
    response.setYear(realm.e());
    return response;
  }
}
