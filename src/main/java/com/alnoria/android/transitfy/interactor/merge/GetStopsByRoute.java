/*
 * Use case that passes agency ID, route ID and direction to TransitService.getStopsForRoute and
 * emits the List of Trip values it returns.
 */
package com.alnoria.android.transitfy.interactor.merge;

import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.data.service.TransitService;
import com.alnoria.android.transitfy.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class GetStopsByRoute extends UseCase<List<Trip>, GetStopsByRoute.StopsByRouteQuery> {
    private TransitService transitRepository;

    public GetStopsByRoute(TransitService transitRepository) {
        this.transitRepository = transitRepository;
    }

    @Override
    protected Observable<List<Trip>> buildObservable(StopsByRouteQuery params) {
        // Argument order is agency, route, direction; swapping route and direction would still
        // compile since all three are strings.
        return transitRepository.getStopsForRoute(params.getAgencyId(), params.getRouteId(),
                params.getDirection());
    }

    /**
     * Fields are set only by the constructor and never validated, so null values reach
     * getStopsForRoute as given.
     */
    public static class StopsByRouteQuery {
        private String agencyId, routeId, direction;

        public StopsByRouteQuery(String agencyId, String routeId, String direction) {
            this.agencyId = agencyId;
            this.routeId = routeId;
            this.direction = direction;
        }

        public String getAgencyId() {
            return agencyId;
        }

        public String getRouteId() {
            return routeId;
        }

        public String getDirection() {
            return direction;
        }
    }
}
