/*
 * Declares rx Observable-based reads and writes for routes, trips, stops, agencies and favourite
 * stations. Every method except resolveStops takes a location and a feed id as its first two
 * arguments. Results come back as single items or as lists wrapped in Observables.
 */
package com.alnoria.android.transitfy.data.service;

import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.data.dto.Leg;
import com.alnoria.android.transitfy.data.dto.Trip;

import java.util.List;

import rx.Observable;

public interface TransitService {
    Observable<List<ScheduleInfo>> getRoutes(String location, String feedId);
    Observable<List<Trip>> getTrips(String location, String feedId);
    Observable<Leg> getRouteDetails(String location, String feedId, String id);
    /**
     * The four doubles form a bounding box in this order: minimum latitude, minimum longitude,
     * maximum latitude, maximum longitude.
     */
    Observable<List<Trip>> getStopsInArea(String location, String feedId, double minLat, double minLon, double maxLat, double maxLon);
    Observable<List<Trip>> getStopsForRoute(String location, String feedId, String id);
    /**
     * Besides the station id, this call takes a from-stop id and a to-stop id.
     */
    Observable<Trip> saveFavoriteStation(String location, String feedId, String id, String fromStopId, String toStopId);
    Observable<Trip> removeFavoriteStation(String location, String feedId, String id);
    Observable<List<Trip>> filterStops(String location, String feedId, List<Trip> stops);
    Observable<List<ScheduleInfo>> getRoutesForStop(String location, String feedId, String id);
    Observable<Trip> getNearestStop(String location, String feedId, String id);
    /**
     * This is the only operation that takes neither a location nor a feed id.
     */
    Observable<List<Trip>> resolveStops(List<Trip> stops);
    Observable<List<Label>> getAgencies(String location, String feedId);
    Observable<ScheduleInfo> getStop(String location, String feedId, String id);
}
