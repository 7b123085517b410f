package com.alnoria.android.transitfy.data.favorites2;

import java.util.List;

import com.alnoria.android.transitfy.data.dto.Leg;
import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.data.model.journey.Label;

import rx.f_2;

/**
 * Interface to the data layer.
 */
public interface StationRemoteDataSource {


    /**
     * The trip id is looked up within the given system and network.
     */
    public f_2<ScheduleInfo> getTrip(String system, String network, String id);

    public f_2<Trip> getStation(String stationId, String lat, String lng, String system, String network);

    /**
     * Takes the current station list so it can be refreshed for the given system and network.
     */
    public f_2<List<Trip>> refreshStations(String system, String network, List<Trip> stations);

    public f_2<List<Trip>> saveStations(List<Trip> stations);

    public f_2<List<Trip>> listStations(String system, String network);

    public f_2<Leg> getArrival(String station, String system, String network);

    public f_2<List<Label>> listRoutes(String system, String network);

    public f_2<List<Trip>> listStationsByRoute(String route, String system, String network);

    public f_2<Trip> getStationDetails(String station, String system, String network);

    public f_2<List<ScheduleInfo>> listTripsForStation(String station, String system, String network);

    public f_2<List<ScheduleInfo>> listTrips(String system, String network);

    public f_2<Trip> findStation(String stationName, String system, String network);

    /**
     * The search area is a box described by its northeast and southwest corners as doubles, while
     * the center point arrives as lat and lng strings.
     */
    public f_2<List<Trip>> findNearbyStations(String lat, String lng, double northeastLat, double northeastLon, double southwestLat, double southwestLon);

}
