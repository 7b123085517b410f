/*
 * Declares the remote station, arrival, route and schedule operations as RxJava observables, each
 * emitting one DTO or a list of them. All but two methods take a system and network string pair.
 * saveStations takes only the list, and findNearbyStations takes a lat and lng as strings along
 * with a box of four doubles.
 */
package com.alnoria.android.transitfy.data.favorites2;

import java.util.List;

import com.alnoria.android.transitfy.data.dto.Leg;
import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.data.model.journey.Label;

import rx.Observable;

/**
 * Interface to the data layer.
 */
public interface StationRemoteDataSource {


    public Observable<ScheduleInfo> getTrip(String system, String network, String id);

    /**
     * Coordinates arrive as strings, together with the station id.
     */
    public Observable<Trip> saveFavoriteStation(String stationId, String lat, String lng, String system, String network);

    /**
     * Takes the current list of stations along with the system and network it belongs to.
     */
    public Observable<List<Trip>> refreshStations(String system, String network, List<Trip> stations);

    public Observable<List<Trip>> saveStations(List<Trip> stations);

    public Observable<List<Trip>> listStations(String system, String network);

    public Observable<Leg> getArrival(String station, String system, String network);

    public Observable<List<Label>> listRoutes(String system, String network);

    public Observable<List<Trip>> listStationsByRoute(String route, String system, String network);

    public Observable<Trip> removeFavoriteStation(String station, String system, String network);

    public Observable<List<ScheduleInfo>> listTripsForStation(String station, String system, String network);

    public Observable<List<ScheduleInfo>> listTrips(String system, String network);

    public Observable<Trip> findStation(String stationName, String system, String network);

    /**
     * The box is given by its northeast and southwest corners as doubles, unlike the lat and lng
     * strings.
     */
    public Observable<List<Trip>> findNearbyStations(String lat, String lng, double northeastLat, double northeastLon, double southwestLat, double southwestLon);

}
