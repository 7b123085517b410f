/*
 * Implements TransitService by forwarding each call, with its arguments in the same order, to a
 * StationRemoteDataSource. It returns that source's Observable as it is, adding no caching,
 * mapping or scheduling. The operation names differ between the two sides, so the methods below
 * are where each service operation is tied to the data source call that backs it.
 */
package com.alnoria.android.transitfy.data.service;

import com.alnoria.android.transitfy.data.favorites2.StationRemoteDataSource;
import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.data.dto.Leg;
import com.alnoria.android.transitfy.data.dto.Trip;

import java.util.List;

import rx.Observable;

public class TransitServiceDelegate implements TransitService {

    /**
     * Set once in the constructor and used by every method. The constructor does not check it for
     * null, so a null source fails only on the first call.
     */
    private StationRemoteDataSource dataSource;

    public TransitServiceDelegate(StationRemoteDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable<List<ScheduleInfo>> getRoutes(String s, String s1) {
        // getRoutes is backed by listTrips, not by a route call.
        return dataSource.listTrips(s, s1);
    }

    @Override
    public Observable<List<Trip>> getTrips(String s, String s1) {
        return dataSource.listStations(s, s1);
    }

    @Override
    public Observable<Leg> getRouteDetails(String s, String s1, String s2) {
        // getRouteDetails maps to getArrival, with the third string passed on as the arrival
        // lookup's id.
        return dataSource.getArrival(s, s1, s2);
    }

    @Override
    public Observable<List<Trip>> getStopsInArea(String s, String s1, double v, double v1, double v2, double v3) {
        // The bounding-box values pass through in the min-latitude, min-longitude, max-latitude,
        // max-longitude order that TransitService declares.
        return dataSource.findNearbyStations(s, s1, v, v1, v2, v3);
    }

    @Override
    public Observable<List<Trip>> getStopsForRoute(String s, String s1, String s2) {
        return dataSource.listStationsByRoute(s, s1, s2);
    }

    @Override
    public Observable<Trip> saveFavoriteStation(String s, String s1, String s2, String s3, String s4) {
        return dataSource.saveFavoriteStation(s, s1, s2, s3, s4);
    }

    @Override
    public Observable<Trip> removeFavoriteStation(String s, String s1, String s2) {
        return dataSource.removeFavoriteStation(s, s1, s2);
    }

    @Override
    public Observable<List<Trip>> filterStops(String s, String s1, List<Trip> stationList) {
        // filterStops hands the caller's list to refreshStations unchanged. Any filtering happens
        // in that data source method.
        return dataSource.refreshStations(s, s1, stationList);
    }

    @Override
    public Observable<List<ScheduleInfo>> getRoutesForStop(String s, String s1, String s2) {
        return dataSource.listTripsForStation(s, s1, s2);
    }

    @Override
    public Observable<Trip> getNearestStop(String s, String s1, String s2) {
        return dataSource.findStation(s, s1, s2);
    }

    @Override
    public Observable<List<Trip>> resolveStops(List<Trip> stationList) {
        // resolveStops forwards to saveStations, the one data source call here that takes no
        // location or feed id.
        return dataSource.saveStations(stationList);
    }

    @Override
    public Observable<List<Label>> getAgencies(String s, String s1) {
        // getAgencies is backed by listRoutes.
        return dataSource.listRoutes(s, s1);
    }

    @Override
    public Observable<ScheduleInfo> getStop(String s, String s1, String s2) {
        return dataSource.getTrip(s, s1, s2);
    }
}
