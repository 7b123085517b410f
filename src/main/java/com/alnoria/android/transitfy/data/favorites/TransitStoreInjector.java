/*
 * Assigns each of RealmTransitStore's six mapper fields by writing it directly, which works
 * because the fields are package-private and this class is in their package. TransitStoreFactory
 * calls each method once per new store. Nothing checks for null or a repeated call, so a later
 * call replaces the earlier value.
 */
package com.alnoria.android.transitfy.data.favorites;

import com.alnoria.android.transitfy.data.mapper.ExtendedJourneyMapper;
import com.alnoria.android.transitfy.data.mapper.JourneyMapper;
import com.alnoria.android.transitfy.data.mapper.LegMapper;
import com.alnoria.android.transitfy.data.mapper.StepMapper;
import com.alnoria.android.transitfy.data.mapper.ScheduleMapper;
import com.alnoria.android.transitfy.data.mapper.PriceMapper;

public final class TransitStoreInjector {
  public static void injectStopMapper(RealmTransitStore instance, StepMapper stopMapper) {
    instance.stopMapper = stopMapper;
  }

  public static void injectRouteMapper(RealmTransitStore instance, JourneyMapper routeMapper) {
    instance.routeMapper = routeMapper;
  }

  public static void injectShapeMapper(RealmTransitStore instance, ScheduleMapper shapeMapper) {
    instance.shapeMapper = shapeMapper;
  }

  public static void injectSchemaMapper(RealmTransitStore instance, PriceMapper schemaMapper) {
    instance.schemaMapper = schemaMapper;
  }

  public static void injectLineMapper(RealmTransitStore instance, LegMapper lineMapper) {
    instance.lineMapper = lineMapper;
  }

  public static void injectStopDetailMapper(RealmTransitStore instance, ExtendedJourneyMapper stopDetailMapper) {
    instance.stopDetailMapper = stopDetailMapper;
  }
}
