/*
 * Declares the three remote arrival lookups, for bus, subway and tram, each returning an
 * Observable of converted per-line results; RemoteRepository implements it over TransitApi.
 */
package com.alnoria.android.transitfy.data.repository.arrival;

import com.alnoria.android.transitfy.data.dto.RegionGroup;
import com.alnoria.android.transitfy.data.model.journey.BusLineArrivalTimeData;
import com.alnoria.android.transitfy.data.transitmodel.LineSchedule;

import java.util.List;

import rx.Observable;

public interface RemoteSource {
    Observable<List<BusLineArrivalTimeData>> getSchedules(String city, String region, String operator, String userCode);

    Observable<List<RegionGroup>> getRouteStops(String city, String region, String apikey, String number, List<String> operators);

    /**
     * Takes the same argument order as getRouteStops.
     */
    Observable<List<LineSchedule>> getTimetable(String city, String region, String apikey, String num, List<String> codes);
}
