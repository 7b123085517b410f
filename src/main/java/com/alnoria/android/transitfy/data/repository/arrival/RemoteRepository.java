/*
 * Turns bus, subway and tram arrival responses from TransitApi into app model lists. Each public
 * method calls one endpoint and maps every emitted response list through a private static
 * converter. Each converter walks the entries in order and builds one model per line, holding one
 * entry per arrival time. Errors and timing come from the API's Observable unchanged.
 */
package com.alnoria.android.transitfy.data.repository.arrival;

import com.alnoria.android.transitfy.data.dto.RegionGroup;
import com.alnoria.android.transitfy.data.dto.TransportType;
import com.alnoria.android.transitfy.data.model.journey.BusLineArrivalTimeData;
import com.alnoria.android.transitfy.data.model.journey.Departure;
import com.alnoria.android.transitfy.data.remote.TransitApi;
import com.alnoria.android.transitfy.data.remote.model.ArrivalTime;
import com.alnoria.android.transitfy.data.remote.model.BusArrivals;
import com.alnoria.android.transitfy.data.remote.model.subway.SubwayArrivalTime;
import com.alnoria.android.transitfy.data.remote.model.subway.SubwayArrivals;
import com.alnoria.android.transitfy.data.remote.model.subway.SubwayRequest;
import com.alnoria.android.transitfy.data.remote.model.tram.TramArrivalTime;
import com.alnoria.android.transitfy.data.remote.model.tram.TramArrivals;
import com.alnoria.android.transitfy.data.remote.model.tram.TramRequest;
import com.alnoria.android.transitfy.data.transitmodel.LineSchedule;
import com.alnoria.android.transitfy.data.transitmodel.ScheduleEntry;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RemoteRepository implements RemoteSource {

    private TransitApi api;

    public RemoteRepository(TransitApi api) {
        this.api = api;
    }

    @Override
    public Observable<List<BusLineArrivalTimeData>> getSchedules(String city, String region, String operator, String userCode) {
        // City, region, operator and user code reach the bus endpoint unchanged.
        return api.busArrivals(city, region, operator, userCode).map(result -> toSchedules(result));
    }

    /**
     * The list is raw, so each element is cast to BusArrivals. An element of another type throws
     * ClassCastException, and a null arrival-time list throws NullPointerException. Both happen
     * inside map, where RxJava passes them to the subscriber as an error. Empty input gives an
     * empty list.
     */
    private static List toSchedules(List result) {
        List schedules = new ArrayList();
        for (int i = 0; i < result.size(); i++) {
            BusArrivals arrivals = (BusArrivals) result.get(i);
            List<Departure> times = new ArrayList<>();
            for (int j = 0; j < arrivals.getArrivalTimes().size(); j++) {
                ArrivalTime time = (ArrivalTime) arrivals.getArrivalTimes().get(j);
                // Time and distance are narrowed with intValue. A line with arrivals of time 5,
                // distance 300 and time 12, distance 900 gives two Departures in that same order.
                times.add(new Departure(time.getTime().intValue(), time.getDistance().intValue(), time.getDestination()));
            }
            schedules.add(new BusLineArrivalTimeData(arrivals.getLine(), arrivals.getStopNumber(), times));
        }
        return schedules;
    }

    @Override
    public Observable<List<RegionGroup>> getRouteStops(String city, String region, String apikey, String number, List<String> operators) {
        // Number and operators are wrapped in a SubwayRequest body, and the other arguments go to
        // the endpoint unchanged.
        return api.subwayArrivals(city, region, apikey, new SubwayRequest(number, operators)).map(result -> toRouteStops(result));
    }

    /**
     * Same walk and failure cases as toSchedules, but subway entries carry no distance. Each
     * becomes a TransportType of time and destination, grouped per line and station code.
     */
    private static List toRouteStops(List result) {
        List groups = new ArrayList();
        for (int i = 0; i < result.size(); i++) {
            SubwayArrivals arrivals = (SubwayArrivals) result.get(i);
            List<TransportType> associations = new ArrayList<>();
            for (int j = 0; j < arrivals.getArrivalTimes().size(); j++) {
                SubwayArrivalTime time = (SubwayArrivalTime) arrivals.getArrivalTimes().get(j);
                associations.add(new TransportType(time.getTime().intValue(), time.getDestination()));
            }
            groups.add(new RegionGroup(arrivals.getLine(), arrivals.getStationCode(), associations));
        }
        return groups;
    }

    @Override
    public Observable<List<LineSchedule>> getTimetable(String city, String region, String apikey, String num, List<String> codes) {
        // Number and codes are wrapped in a TramRequest, mirroring the subway call.
        return api.tramArrivals(city, region, apikey, new TramRequest(num, codes)).map(result -> toTimetables(result));
    }

    private static List toTimetables(List result) {
        List timetables = new ArrayList();
        for (int i = 0; i < result.size(); i++) {
            TramArrivals arrivals = (TramArrivals) result.get(i);
            List<ScheduleEntry> times = new ArrayList<>();
            for (int j = 0; j < arrivals.getArrivalTimes().size(); j++) {
                TramArrivalTime time = (TramArrivalTime) arrivals.getArrivalTimes().get(j);
                times.add(new ScheduleEntry(time.getTime().intValue(), time.getDestination()));
            }
            timetables.add(new LineSchedule(arrivals.getLine(), arrivals.getStationCode(), times));
        }
        return timetables;
    }
}
