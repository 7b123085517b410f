/*
 * Use case that passes agency ID, stop ID and direction strings to TransitService.getNearestStop
 * and emits the Trip it returns.
 */
package com.alnoria.android.transitfy.interactor.merge;

import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.data.service.TransitService;
import com.alnoria.android.transitfy.usecase.UseCase;

import rx.Observable;

public class GetStopDetails extends UseCase<Trip, GetStopDetails.StopDetailsQuery> {
    private TransitService transitRepository;

    public GetStopDetails(TransitService transitRepository) {
        this.transitRepository = transitRepository;
    }

    @Override
    protected Observable<Trip> buildObservable(StopDetailsQuery params) {
        // Arguments go in agency, stop, direction order; direction is forwarded as a string and
        // not interpreted here.
        return transitRepository.getNearestStop(params.getAgencyId(), params.getStopId(),
                params.getDirection());
    }

    /**
     * All three fields are set only by the constructor and are never checked for null or empty
     * values.
     */
    public static class StopDetailsQuery {
        private String agencyId, stopId, direction;

        public StopDetailsQuery(String agencyId, String stopId, String direction) {
            this.agencyId = agencyId;
            this.stopId = stopId;
            this.direction = direction;
        }

        public String getAgencyId() {
            return agencyId;
        }

        public String getStopId() {
            return stopId;
        }

        public String getDirection() {
            return direction;
        }
    }
}
