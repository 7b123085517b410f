package com.alnoria.android.transitfy.data.service;

import com.alnoria.android.transitfy.data.model.agency.Agency;
import com.alnoria.android.transitfy.data.model.transit.Route;
import com.alnoria.android.transitfy.data.model.transit.RouteDetails;
import com.alnoria.android.transitfy.data.model.transit.Station;

import java.util.List;

import rx.f_2;

/**
 * Every call except resolveStops takes location and feedId first, so callers need both before
 * asking for anything.
 */
public interface TransitService {
    f_2<List<Route>> getRoutes(String location, String feedId);
    f_2<List<Station>> getTrips(String location, String feedId);
    f_2<RouteDetails> getRouteDetails(String location, String feedId, String id);
    /**
     * The box is given as min corner then max corner: minLat, minLon, maxLat, maxLon.
     */
    f_2<List<Station>> getStopsInArea(String location, String feedId, double minLat, double minLon, double maxLat, double maxLon);
    f_2<List<Station>> getStopsForRoute(String location, String feedId, String id);
    f_2<Station> getTrip(String location, String feedId, String id, String fromStopId, String toStopId);
    f_2<Station> getSchedule(String location, String feedId, String id);
    f_2<List<Station>> filterStops(String location, String feedId, List<Station> stops);
    f_2<List<Route>> getRoutesForStop(String location, String feedId, String id);
    f_2<Station> getNearestStop(String location, String feedId, String id);
    f_2<List<Station>> resolveStops(List<Station> stops);
    f_2<List<Agency>> getAgencies(String location, String feedId);
    f_2<Route> getStop(String location, String feedId, String id);
}
