/*
 * Static setters that assign the mapper fields of an existing RealmTransitRepository, called by
 * RealmTransitRepositoryFactory right after construction. They can reach those fields only because
 * the fields are package-private and this class shares their package. Each setter overwrites its
 * field without checks, so a null argument leaves that mapper null.
 */
package com.alnoria.android.transitfy.data.favorites2;

import com.alnoria.android.transitfy.data.mapper.PriceMapper;
import com.alnoria.android.transitfy.data.entity.mapper.realm.LineListMapper;
import com.alnoria.android.transitfy.data.entity.mapper.realm.LineMapper;
import com.alnoria.android.transitfy.data.entity.mapper.realm.RouteMapper;
import com.alnoria.android.transitfy.data.entity.mapper.realm.StationMapper;
import com.alnoria.android.transitfy.data.entity.mapper.realm.StopMapper;

public final class RealmTransitRepositoryInjector {
  public static void setStationMapper(RealmTransitRepository instance, StationMapper stationMapper) {
    instance.stationMapper = stationMapper;
  }

  public static void setLineMapper(RealmTransitRepository instance, LineMapper lineMapper) {
    instance.lineMapper = lineMapper;
  }

  public static void setLineListMapper(RealmTransitRepository instance, LineListMapper lineListMapper) {
    instance.lineListMapper = lineListMapper;
  }

  public static void setRouteMapper(RealmTransitRepository instance, RouteMapper routeMapper) {
    instance.routeMapper = routeMapper;
  }

  public static void setStopMapper(RealmTransitRepository instance, StopMapper stopMapper) {
    instance.stopMapper = stopMapper;
  }

  /**
   * Takes a PriceMapper because that is the declared type of the schemaMapper field.
   */
  public static void setSchemaMapper(RealmTransitRepository instance, PriceMapper schemaMapper) {
    instance.schemaMapper = schemaMapper;
  }
}
