/*
 * Use case that forwards an agency ID and route ID to TransitService.getTrips and emits the List
 * of Trip values it returns; nothing is filtered or sorted here.
 */
package com.alnoria.android.transitfy.interactor.merge;

import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.data.service.TransitService;
import com.alnoria.android.transitfy.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class GetRouteList extends UseCase<List<Trip>, GetRouteList.RouteListParams> {
    private TransitService transitRepository;

    public GetRouteList(TransitService transitRepository) {
        this.transitRepository = transitRepository;
    }

    @Override
    protected Observable<List<Trip>> buildObservable(RouteListParams params) {
        return transitRepository.getTrips(params.getAgencyId(), params.getRouteId());
    }

    /**
     * Both strings are set only by the constructor and reach getTrips unchecked, agency first,
     * route second.
     */
    public static class RouteListParams {
        private String agencyId, routeId;

        public RouteListParams(String agencyId, String routeId) {
            this.agencyId = agencyId;
            this.routeId = routeId;
        }

        public String getAgencyId() {
            return agencyId;
        }

        public String getRouteId() {
            return routeId;
        }
    }
}
