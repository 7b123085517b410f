package com.alnoria.android.transitfy.data.service;

import com.alnoria.android.transitfy.data.favorites2.StationRemoteDataSource;
import com.alnoria.android.transitfy.data.model.agency.Agency;
import com.alnoria.android.transitfy.data.model.transit.Route;
import com.alnoria.android.transitfy.data.model.transit.RouteDetails;
import com.alnoria.android.transitfy.data.model.transit.Station;

import java.util.List;

import rx.Observable;

/**
 * Holds only the data source; each method hands its arguments on unchanged and in the same order,
 * so parameter order here must match the data source's.
 */
public class TransitServiceDelegate implements TransitService {

    private StationRemoteDataSource dataSource;

    public TransitServiceDelegate(StationRemoteDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable<List<Route>> getRoutes(String s, String s1) {
        return dataSource.listTrips(s, s1);
    }

    @Override
    public Observable<List<Station>> getTrips(String s, String s1) {
        return dataSource.listStations(s, s1);
    }

    @Override
    public Observable<RouteDetails> getRouteDetails(String s, String s1, String s2) {
        return dataSource.getArrival(s, s1, s2);
    }

    @Override
    public Observable<List<Station>> getStopsInArea(String s, String s1, double v, double v1, double v2, double v3) {
        // v to v3 arrive as minLat, minLon, maxLat, maxLon; reordering them here would swap the
        // box corners without any error.
        return dataSource.findNearbyStations(s, s1, v, v1, v2, v3);
    }

    @Override
    public Observable<List<Station>> getStopsForRoute(String s, String s1, String s2) {
        return dataSource.listStationsByRoute(s, s1, s2);
    }

    @Override
    public Observable<Station> getTrip(String s, String s1, String s2, String s3, String s4) {
        return dataSource.getStation(s, s1, s2, s3, s4);
    }

    @Override
    public Observable<Station> getSchedule(String s, String s1, String s2) {
        return dataSource.getStationDetails(s, s1, s2);
    }

    @Override
    public Observable<List<Station>> filterStops(String s, String s1, List<Station> stationList) {
        return dataSource.refreshStations(s, s1, stationList);
    }

    @Override
    public Observable<List<Route>> getRoutesForStop(String s, String s1, String s2) {
        return dataSource.listTripsForStation(s, s1, s2);
    }

    @Override
    public Observable<Station> getNearestStop(String s, String s1, String s2) {
        return dataSource.findStation(s, s1, s2);
    }

    @Override
    public Observable<List<Station>> resolveStops(List<Station> stationList) {
        // Resolving stops goes through saveStations, not a read call.
        return dataSource.saveStations(stationList);
    }

    @Override
    public Observable<List<Agency>> getAgencies(String s, String s1) {
        // Agencies come from listRoutes, and getStop below is served by getTrip. The pairing is
        // fixed by this class, not by the names, so check here before renaming either side.
        return dataSource.listRoutes(s, s1);
    }

    @Override
    public Observable<Route> getStop(String s, String s1, String s2) {
        return dataSource.getTrip(s, s1, s2);
    }
}
