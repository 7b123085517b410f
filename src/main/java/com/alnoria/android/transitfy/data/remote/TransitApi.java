/*
 * Declares the Retrofit calls for live arrivals of each transport; each is an RxJava observable
 * that sends its request on subscription and yields a list of lines.
 */
package com.alnoria.android.transitfy.data.remote;

import com.alnoria.android.transitfy.data.remote.model.BusArrivals;
import com.alnoria.android.transitfy.data.remote.model.subway.SubwayArrivals;
import com.alnoria.android.transitfy.data.remote.model.subway.SubwayRequest;
import com.alnoria.android.transitfy.data.remote.model.tram.TramArrivals;
import com.alnoria.android.transitfy.data.remote.model.tram.TramRequest;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Real-time arrivals of the app's server, by country and city.
 */
public interface TransitApi {
    /**
     * The stop travels under the query name stop, although the method parameter is userCode.
     */
    @GET("{city}/{region}/bus/arrivals")
    Observable<List<BusArrivals>> busArrivals(@Path("city") String city, @Path("region") String region,
                                              @Query("operator") String operator, @Query("stop") String userCode);

    /**
     * Subway and tram use POST: the request object is turned into the body by the Retrofit
     * converter, and apikey travels as a query value.
     */
    @POST("{city}/{region}/subway/arrivals")
    Observable<List<SubwayArrivals>> subwayArrivals(@Path("city") String city, @Path("region") String region,
                                                    @Query("apikey") String apikey, @Body SubwayRequest request);

    @POST("{city}/{region}/tram/arrivals")
    Observable<List<TramArrivals>> tramArrivals(@Path("city") String city, @Path("region") String region,
                                                @Query("apikey") String apikey, @Body TramRequest request);
}
