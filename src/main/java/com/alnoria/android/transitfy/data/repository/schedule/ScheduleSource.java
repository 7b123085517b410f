package com.alnoria.android.transitfy.data.repository.schedule;

import com.alnoria.android.transitfy.data.model.journey.ExtendedJourney;
import com.alnoria.android.transitfy.data.model.journey.Journey;
import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.data.model.journey.Leg;
import com.alnoria.android.transitfy.data.model.journey.Step;

import java.util.List;

import rx.f_2;

/**
 * Contract for schedule lookups; each call returns an f_2 of its result type.
 */
public interface ScheduleSource {
    f_2<List<Journey>> getStops(String city, String region);

    f_2<List<Step>> getRoutes(String city, String region);

    f_2<ExtendedJourney> getStop(String city, String region, String id);

    /**
     * Takes region, apikey and id, with no city, unlike the other calls.
     */
    f_2<Leg> getRoute(String region, String apikey, String id);

    f_2<List<Label>> getTimetables(String city, String region);

    /**
     * Latitude and longitude radii are given separately.
     */
    f_2<List<Step>> findNearby(String city, String apikey, double centerLat, double centerLon, double radiusLat, double radiusLon);

    f_2<List<Step>> getStopsByRoute(String city, String region, String id);

    f_2<Step> getTrip(String city, String region, String id, String code, String offset);

    f_2<Step> getNearestStop(String city, String region, String id);

    f_2<List<Step>> filterStops(String city, String region, List<Step> stops);

    f_2<List<Journey>> getArrivals(String city, String region, String stop);

    f_2<Step> getTripById(String city, String region, String code);

    /**
     * Works on a list alone, with no city or region.
     */
    f_2<List<Step>> resolveStops(List<Step> stops);
}
