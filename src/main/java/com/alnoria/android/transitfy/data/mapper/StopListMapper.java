/*
 * Converts a parsed country record and its list of cities into domain Route objects, each with its
 * transport names and bounding box coordinates.
 */
package com.alnoria.android.transitfy.data.mapper;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.model.RouteStop;
import com.alnoria.android.transitfy.data.json.CityInfo;
import com.alnoria.android.transitfy.data.json.CountryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Expands one country into one route per city. All routes share the country's origin and
 * country name values, and an empty city list yields an empty result.
 */
public class StopListMapper extends Mapper<CountryInfo, List<Route>> {

  @Override
  public List<Route> map(CountryInfo source) {
    List<Route> result = new ArrayList<>();
    for (CityInfo city : source.getCities()) {
      Route route = new Route();
      route.setCode(city.getCityCode());
      route.setName(city.getDefaultCityName());
      route.setDataUrl(city.getCitySyncUrl());
      route.setOrigin(source.getCountryCode());
      route.setCountryName(source.getDefaultCountryName());
      route.setImageUrl(city.getCityBackgroundUrl());
      // Each route gets its own new transport list, which the loop below fills in the order the
      // city lists its transports.
      route.setTransports(new ArrayList<>());
      // Every transport name becomes a RouteStop with transfer set to false.
      for (String stop : city.getTransports()) {
        RouteStop routeStop = new RouteStop();
        routeStop.setName(stop);
        routeStop.setTransfer(false);
        route.getTransports().add(routeStop);
      }
      // The four bounding box edges are stored as start and end latitude and longitude, taken in
      // left, top, right, bottom order.
      route.setLatitude(city.getBoundingBoxLeft());
      route.setLongitude(city.getBoundingBoxTop());
      route.setEndLatitude(city.getBoundingBoxRight());
      route.setEndLongitude(city.getBoundingBoxBottom());
      result.add(route);
    }
    return result;
  }
}
