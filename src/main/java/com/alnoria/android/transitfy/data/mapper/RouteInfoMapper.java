/*
 * Converts a FavoriteStation record into a VehicleInfo, copying station details, favorite color
 * and alias only when those parts are present.
 */
package com.alnoria.android.transitfy.data.mapper;

import com.alnoria.android.transitfy.data.model.db.station.FavoriteStation;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;

public class RouteInfoMapper extends Mapper<FavoriteStation, VehicleInfo> {

  @Override
  public VehicleInfo map(FavoriteStation realm) {
    VehicleInfo response = new VehicleInfo();
    response.setKey(realm.a());
    // When the nested station part is null, label, codes, terminals, coordinates and network keep
    // VehicleInfo's defaults.
    if (realm.d() != null) {
      response.setLabel(realm.d().d());
      response.setStationNumber(realm.d().c());
      response.setStationCode(realm.d().b());
      response.setTerminals(realm.d().g());
      response.setLatitude(realm.d().e());
      response.setLongitude(realm.d().f());
      response.setNetwork(realm.d().h().a());
    }
    if (realm.c() != null) {
      response.setFavoriteColor(realm.c().a());
    }
    // A null alias is skipped rather than written, so VehicleInfo keeps whatever default it holds.
    if (realm.b() != null) {
      response.setAlias(realm.b());
    }
    // Favorite is always true for mapped entries, whatever the source holds.
    response.setFavorite(true);
    // The order value is copied on every path, whether or not the optional parts exist.
    response.setOrder(realm.e());
    return response;
  }
}
