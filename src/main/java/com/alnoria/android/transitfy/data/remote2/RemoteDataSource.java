/*
 * Declares the remote transit queries for cities, lines, stops, favorite stations and timetables;
 * RemoteDataSourceImpl hands each call straight to TransitDataSource.
 */
package com.alnoria.android.transitfy.data.remote2;

import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;
import com.alnoria.android.transitfy.data.transitmodel.Line;
import com.alnoria.android.transitfy.data.transitmodel.Stop;

import java.util.List;

import rx.Observable;

/**
 * Remote lookups for transit data, each keyed first by two location strings and returned as an
 * Observable.
 */
public interface RemoteDataSource {

  Observable<List<CityInfo>> getCities(String lang, String country);

  Observable<CityInfo> getCity(String country, String city, String id);

  Observable<List<Stop>> getRoutes(String country, String city);

  Observable<Line> getRouteDetails(String country, String city, String routeId);

  Observable<List<Stop>> getStopsByRoute(String country, String city, String idRoute);

  /**
   * The four coordinates are forwarded by position, so callers must supply them in exactly this
   * order.
   */
  Observable<List<Stop>> getStopsInBounds(String country, String city, double leftLat, double topLng, double rightLat, double bottomLng);

  Observable<Stop> removeFavoriteStation(String country, String city, String code);

  /**
   * Saving and removing favorites both return the affected Stop rather than a bare completion
   * signal.
   */
  Observable<Stop> saveFavoriteStation(String country, String city, String position, String id, String name);

  /**
   * Takes whole Stop objects rather than identifiers; the implementation passes them to
   * updateStations.
   */
  Observable<List<Stop>> getStopsByIds(String country, String city, List<Stop> stops);

  Observable<Stop> getNearestStop(String country, String city, String id);

  Observable<List<CityInfo>> getCitiesByRegion(String country, String city, String region);

  Observable<List<Label>> getTimetables(String language, String country);

}
