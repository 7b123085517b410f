/*
 * Declares reactive transit data operations covering routes, nearby stops, stop details, trip
 * legs, service alerts and saving or removing favorite stops, each returned as an rx Observable.
 * Many calls are scoped by a feed id and a language, and getStopsNear searches a latitude and
 * longitude rectangle.
 */
package com.alnoria.android.transitfy.data.favorites;

import com.alnoria.android.transitfy.data.model.journey.ExtendedJourney;
import com.alnoria.android.transitfy.data.model.journey.Journey;
import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.data.model.journey.Leg;
import com.alnoria.android.transitfy.data.model.journey.Step;

import java.util.List;

import rx.Observable;

public interface TransitDataSource {
    Observable<List<Journey>> getRoutes(String feedId, String language);

    /**
     * The four coordinates give the rectangle's corners: minimum latitude and longitude, then
     * maximum latitude and longitude.
     */
    Observable<List<Step>> getStopsNear(
            String feeedId, String language, double minLat, double minLon, double maxLat, double maxLon);

    Observable<ExtendedJourney> getStopDetails(String stopId, String date, String language);

    Observable<Step> saveFavoriteStop(String feedId, String language, String direction, String stopId, String stopTag);

    /**
     * Unlike refreshStopList, this variant takes the feed id and language along with the stops.
     */
    Observable<List<Step>> refreshStops(String feedId, String language, List<Step> stops);

    Observable<List<Step>> refreshStopList(List<Step> stops);

    Observable<List<Step>> getStopsForRoute(String stopTag, String language);

    Observable<Leg> getTripInfo(String feedId, String routeTag, String agencyTag);

    Observable<List<Label>> getServiceAlerts(String feedId, String language);

    Observable<List<Step>> getStopsForTrip(String feedId, String language, String trip);

    Observable<Step> removeFavoriteStop(String feedId, String language, String stopId);

    Observable<List<Journey>> getRoutesForStop(String feedId, String language, String start);

    Observable<Step> getNearestStop(String feedId, String language, String stopId);
}
