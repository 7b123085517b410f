package com.alnoria.android.transitfy.data.service;

import com.alnoria.android.transitfy.data.model.agency.Agency;
import com.alnoria.android.transitfy.data.model.transit.Route;
import com.alnoria.android.transitfy.data.model.transit.RouteDetails;
import com.alnoria.android.transitfy.data.model.transit.Station;

import java.util.List;

import rx.Observable;

/**
 * Every call except resolveStops takes location and feedId first, so callers need both before
 * asking for anything.
 */
public interface TransitService {
    Observable<List<Route>> getRoutes(String location, String feedId);
    Observable<List<Station>> getTrips(String location, String feedId);
    Observable<RouteDetails> getRouteDetails(String location, String feedId, String id);
    /**
     * The box is given as min corner then max corner: minLat, minLon, maxLat, maxLon.
     */
    Observable<List<Station>> getStopsInArea(String location, String feedId, double minLat, double minLon, double maxLat, double maxLon);
    Observable<List<Station>> getStopsForRoute(String location, String feedId, String id);
    Observable<Station> getTrip(String location, String feedId, String id, String fromStopId, String toStopId);
    Observable<Station> getSchedule(String location, String feedId, String id);
    Observable<List<Station>> filterStops(String location, String feedId, List<Station> stops);
    Observable<List<Route>> getRoutesForStop(String location, String feedId, String id);
    Observable<Station> getNearestStop(String location, String feedId, String id);
    Observable<List<Station>> resolveStops(List<Station> stops);
    Observable<List<Agency>> getAgencies(String location, String feedId);
    Observable<Route> getStop(String location, String feedId, String id);
}
