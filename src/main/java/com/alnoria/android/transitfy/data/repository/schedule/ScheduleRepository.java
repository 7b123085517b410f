/*
 * Passes each ScheduleSource call straight to a TransitDataSource and returns its Observable
 * unchanged, adding no mapping, caching or error handling. Most public names differ from the
 * delegate's, so the pairing inside each method decides which lookup runs, not the name.
 */
package com.alnoria.android.transitfy.data.repository.schedule;

import com.alnoria.android.transitfy.data.model.journey.ExtendedJourney;
import com.alnoria.android.transitfy.data.model.journey.Journey;
import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.data.model.journey.Leg;
import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.data.favorites.TransitDataSource;

import java.util.List;

import rx.Observable;

public class ScheduleRepository implements ScheduleSource {

    private TransitDataSource source;

    public ScheduleRepository(TransitDataSource source) {
        this.source = source;
    }

    @Override
    public Observable<List<Journey>> getStops(String city, String region) {
        // getStops is served by the source's getRoutes, not by getStopsForRoute; check this
        // pairing before renaming either side.
        return source.getRoutes(city, region);
    }

    @Override
    public Observable<List<Step>> getRoutes(String city, String region) {
        // Likewise, getRoutes reads the source's getStopsForRoute.
        return source.getStopsForRoute(city, region);
    }

    @Override
    public Observable<ExtendedJourney> getStop(String city, String region, String id) {
        return source.getStopDetails(city, region, id);
    }

    @Override
    public Observable<Leg> getRoute(String region, String apikey, String id) {
        // Unlike the other lookups, this takes no city: region comes first, then apikey and id.
        return source.getTripInfo(region, apikey, id);
    }

    @Override
    public Observable<List<Label>> getTimetables(String city, String region) {
        // Timetables are served by the service-alert lookup.
        return source.getServiceAlerts(city, region);
    }

    @Override
    public Observable<List<Step>> findNearby(String city, String apikey, double centerLat, double centerLon, double radiusLat, double radiusLon) {
        // Coordinates and radii are forwarded in the same order: center latitude, center
        // longitude, then latitude radius and longitude radius.
        return source.getStopsNear(city, apikey, centerLat, centerLon, radiusLat, radiusLon);
    }

    @Override
    public Observable<List<Step>> getStopsByRoute(String city, String region, String id) {
        return source.getStopsForTrip(city, region, id);
    }

    @Override
    public Observable<Step> saveFavoriteStop(String city, String region, String id, String code, String offset) {
        return source.saveFavoriteStop(city, region, id, code, offset);
    }

    @Override
    public Observable<Step> removeFavoriteStop(String city, String region, String id) {
        return source.removeFavoriteStop(city, region, id);
    }

    @Override
    public Observable<List<Step>> filterStops(String city, String region, List<Step> stops) {
        // Filtering is delegated to the source's refreshStops with the given stop list.
        return source.refreshStops(city, region, stops);
    }

    @Override
    public Observable<List<Journey>> getArrivals(String city, String region, String stop) {
        return source.getRoutesForStop(city, region, stop);
    }

    @Override
    public Observable<Step> getTripById(String city, String region, String code) {
        // getTripById resolves through the source's getNearestStop, passing the code as its last
        // argument.
        return source.getNearestStop(city, region, code);
    }

    @Override
    public Observable<List<Step>> resolveStops(List<Step> stops) {
        return source.refreshStopList(stops);
    }
}
