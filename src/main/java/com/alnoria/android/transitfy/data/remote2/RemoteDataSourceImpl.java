/*
 * Implements RemoteDataSource as a pure pass-through: each method returns the Observable from one
 * TransitDataSource call, with its arguments in the same order, and adds no caching, threading or
 * error handling. The interface's query names map to differently named data source methods, for
 * example getCities to getLines, getRoutes to getStations and getTimetables to getSchedules, so
 * tracing a request means following that mapping.
 */
package com.alnoria.android.transitfy.data.remote2;

import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;
import com.alnoria.android.transitfy.data.transitmodel.Line;
import com.alnoria.android.transitfy.data.transitmodel.Stop;
import com.alnoria.android.transitfy.data.repository.TransitDataSource;

import java.util.List;

import rx.Observable;

public class RemoteDataSourceImpl implements RemoteDataSource {
  
  private TransitDataSource dataSource;
  
  public RemoteDataSourceImpl(TransitDataSource dataSource) {
    this.dataSource = dataSource;
  }
  
  @Override
  public Observable<List<CityInfo>> getCities(String language, String version) {
    return dataSource.getLines(language, version);
  }
  
  @Override
  public Observable<List<Stop>> getRoutes(String language, String version) {
    return dataSource.getStations(language, version);
  }
  
  @Override
  public Observable<Line> getRouteDetails(String language, String version, String route) {
    return dataSource.getRoute(language, version, route);
  }
  
  @Override
  public Observable<List<Stop>> getStopsInBounds(String language, String version, double top, double left, double bottom, double right) {
    // Coordinates are forwarded in the order received, so the data source sees them exactly as the
    // caller passed them.
    return dataSource.getStationsNearby(language, version, top, left, bottom, right);
  }
  
  @Override
  public Observable<List<Stop>> getStopsByRoute(String language, String version, String routeId) {
    // Route lookups are served by getStationsByName, with the route id as its third argument.
    return dataSource.getStationsByName(language, version, routeId);
  }
  
  @Override
  public Observable<Stop> saveFavoriteStation(String language, String version, String routeId, String stationId, String name) {
    return dataSource.saveFavoriteStation(language, version, routeId, stationId, name);
  }
  
  @Override
  public Observable<Stop> removeFavoriteStation(String language, String version, String code) {
    return dataSource.removeFavoriteStation(language, version, code);
  }
  
  @Override
  public Observable<List<Stop>> getStopsByIds(String language, String version, List<Stop> favoriteIds) {
    // The favorites list is refreshed through updateStations, which receives the same Stop list.
    return dataSource.updateStations(language, version, favoriteIds);
  }
  
  @Override
  public Observable<List<CityInfo>> getCitiesByRegion(String language, String version, String region) {
    // Region queries go to getLinesByStation.
    return dataSource.getLinesByStation(language, version, region);
  }
  
  @Override
  public Observable<Stop> getNearestStop(String language, String version, String code) {
    // The nearest stop comes from a plain getStation lookup by the given code.
    return dataSource.getStation(language, version, code);
  }
  
  @Override
  public Observable<List<Label>> getTimetables(String language, String version) {
    return dataSource.getSchedules(language, version);
  }
  
  @Override
  public Observable<CityInfo> getCity(String language, String version, String routeId) {
    return dataSource.getLine(language, version, routeId);
  }
  
}
