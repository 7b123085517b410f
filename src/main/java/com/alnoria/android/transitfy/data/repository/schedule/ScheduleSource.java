/*
 * Declares the schedule and favorite-stop operations that ScheduleRepository serves by forwarding
 * to a TransitDataSource.
 */
package com.alnoria.android.transitfy.data.repository.schedule;

import com.alnoria.android.transitfy.data.model.journey.ExtendedJourney;
import com.alnoria.android.transitfy.data.model.journey.Journey;
import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.data.model.journey.Leg;
import com.alnoria.android.transitfy.data.model.journey.Step;

import java.util.List;

import rx.Observable;

/**
 * Contract for schedule lookups; each call returns an Observable of its result type.
 */
public interface ScheduleSource {
    Observable<List<Journey>> getStops(String city, String region);

    Observable<List<Step>> getRoutes(String city, String region);

    Observable<ExtendedJourney> getStop(String city, String region, String id);

    /**
     * Takes region, apikey and id, with no city argument.
     */
    Observable<Leg> getRoute(String region, String apikey, String id);

    Observable<List<Label>> getTimetables(String city, String region);

    /**
     * The search area is given as a center point plus separate latitude and longitude radii, all
     * as doubles.
     */
    Observable<List<Step>> findNearby(String city, String apikey, double centerLat, double centerLon, double radiusLat, double radiusLon);

    Observable<List<Step>> getStopsByRoute(String city, String region, String id);

    /**
     * The save and remove calls each emit the affected Step.
     */
    Observable<Step> saveFavoriteStop(String city, String region, String id, String code, String offset);

    Observable<Step> removeFavoriteStop(String city, String region, String id);

    Observable<List<Step>> filterStops(String city, String region, List<Step> stops);

    Observable<List<Journey>> getArrivals(String city, String region, String stop);

    Observable<Step> getTripById(String city, String region, String code);

    /**
     * Takes no city or region, only the stops to resolve.
     */
    Observable<List<Step>> resolveStops(List<Step> stops);
}
