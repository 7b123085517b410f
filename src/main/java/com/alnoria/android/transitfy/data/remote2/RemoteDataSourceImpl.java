package com.alnoria.android.transitfy.data.remote2;

import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;
import com.alnoria.android.transitfy.data.transitmodel.Line;
import com.alnoria.android.transitfy.data.transitmodel.Stop;
import com.alnoria.android.transitfy.data.repository.TransitDataSource;

import java.util.List;

import rx.f_2;

/**
 * Each method forwards its arguments unchanged and in the same positions to one TransitDataSource
 * call. Nothing here caches, validates or maps results.
 */
public class RemoteDataSourceImpl implements RemoteDataSource {
  
  private TransitDataSource dataSource;
  
  public RemoteDataSourceImpl(TransitDataSource dataSource) {
    this.dataSource = dataSource;
  }
  
  @Override
  public f_2<List<CityInfo>> getCities(String language, String version) {
    return dataSource.getLines(language, version);
  }
  
  @Override
  public f_2<List<Stop>> getRoutes(String language, String version) {
    return dataSource.getStations(language, version);
  }
  
  @Override
  public f_2<Line> getRouteDetails(String language, String version, String route) {
    return dataSource.getRoute(language, version, route);
  }
  
  @Override
  public f_2<List<Stop>> getStopsInBounds(String language, String version, double top, double left, double bottom, double right) {
    return dataSource.getStationsNearby(language, version, top, left, bottom, right);
  }
  
  @Override
  public f_2<List<Stop>> getStopsByRoute(String language, String version, String routeId) {
    return dataSource.getStationsByName(language, version, routeId);
  }
  
  @Override
  public f_2<Stop> getStop(String language, String version, String routeId, String stationId, String name) {
    return dataSource.saveStation(language, version, routeId, stationId, name);
  }
  
  @Override
  public f_2<Stop> getStopByCode(String language, String version, String code) {
    return dataSource.removeFavoriteStation(language, version, code);
  }
  
  @Override
  public f_2<List<Stop>> getStopsByIds(String language, String version, List<Stop> favoriteIds) {
    return dataSource.updateStations(language, version, favoriteIds);
  }
  
  @Override
  public f_2<List<CityInfo>> getCitiesByRegion(String language, String version, String region) {
    return dataSource.getLinesByStation(language, version, region);
  }
  
  @Override
  public f_2<Stop> getNearestStop(String language, String version, String code) {
    return dataSource.getStation(language, version, code);
  }
  
  @Override
  public f_2<List<Label>> getTimetables(String language, String version) {
    return dataSource.getSchedules(language, version);
  }
  
  @Override
  public f_2<CityInfo> getCity(String language, String version, String routeId) {
    return dataSource.getLine(language, version, routeId);
  }
  
}
