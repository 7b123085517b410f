package com.alnoria.android.transitfy.data.remote2;

import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;
import com.alnoria.android.transitfy.data.transitmodel.Line;
import com.alnoria.android.transitfy.data.transitmodel.Stop;

import java.util.List;

import rx.f_2;

/**
 * Remote lookups for transit data, each keyed first by two location strings and returned as an
 * f_2.
 */
public interface RemoteDataSource {

  f_2<List<CityInfo>> getCities(String lang, String country);

  f_2<CityInfo> getCity(String country, String city, String id);

  f_2<List<Stop>> getRoutes(String country, String city);

  f_2<Line> getRouteDetails(String country, String city, String routeId);

  f_2<List<Stop>> getStopsByRoute(String country, String city, String idRoute);

  /**
   * Four bounds follow country and city, in the order declared here.
   */
  f_2<List<Stop>> getStopsInBounds(String country, String city, double leftLat, double topLng, double rightLat, double bottomLng);

  f_2<Stop> getStopByCode(String country, String city, String code);

  f_2<Stop> getStop(String country, String city, String position, String id, String name);

  /**
   * The lookup receives full Stop objects, not bare ids.
   */
  f_2<List<Stop>> getStopsByIds(String country, String city, List<Stop> stops);

  f_2<Stop> getNearestStop(String country, String city, String id);

  f_2<List<CityInfo>> getCitiesByRegion(String country, String city, String region);

  f_2<List<Label>> getTimetables(String language, String country);

}
