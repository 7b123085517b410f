/*
 * Use case that picks between two TransitService calls: with a trip ID it calls
 * getRoutesForStop(agency, route, trip), otherwise getRoutes(agency, route); both emit a List of
 * ScheduleInfo.
 */
package com.alnoria.android.transitfy.interactor.merge;

import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.data.service.TransitService;
import com.alnoria.android.transitfy.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class GetTripStops extends UseCase<List<ScheduleInfo>, GetTripStops.TripStopsQuery> {
    private TransitService transitRepository;

    public GetTripStops(TransitService transitRepository) {
        this.transitRepository = transitRepository;
    }

    @Override
    protected Observable<List<ScheduleInfo>> buildObservable(TripStopsQuery params) {
        // The choice rests only on null: a query from the two-argument constructor leaves tripId
        // null and goes to getRoutes, while an empty string still takes the getRoutesForStop path.
        if (params.getTripId() != null) {
            return transitRepository.getRoutesForStop(params.getAgencyId(), params.getRouteId(),
                    params.getTripId());
        } else {
            return transitRepository.getRoutes(params.getAgencyId(), params.getRouteId());
        }
    }

    public static class TripStopsQuery {
        private String agencyId, routeId, tripId;

        /**
         * Leaves tripId at its default null, which selects the getRoutes branch.
         */
        public TripStopsQuery(String agencyId, String routeId) {
            this.agencyId = agencyId;
            this.routeId = routeId;
        }

        public TripStopsQuery(String agencyId, String routeId, String tripId) {
            this.agencyId = agencyId;
            this.routeId = routeId;
            this.tripId = tripId;
        }

        public String getAgencyId() {
            return agencyId;
        }

        public String getRouteId() {
            return routeId;
        }

        public String getTripId() {
            return tripId;
        }
    }
}
