/*
 * Declares the Retrofit calls for bike station states; each returns an RxJava observable that
 * sends its request when subscribed.
 */
package com.alnoria.android.transitfy.data.remote;

import com.alnoria.android.transitfy.data.remote.model.BikeStationStatus;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Live state of a city's bike stations on the app's server, by country and city.
 */
public interface BikeApi {
    @GET("{city}/{street}/bike/stations")
    Observable<List<BikeStationStatus>> getStationStates(@Path("city") String city, @Path("street") String street,
                                                         @Query("version") String version);

    /**
     * Uses the same path as the list call and is told apart only by its network and station query
     * values; it is answered with one status.
     */
    @GET("{city}/{street}/bike/stations")
    Observable<BikeStationStatus> getStationState(@Path("city") String city, @Path("street") String street,
                                                  @Query("network") String network, @Query("station") String station);
}
