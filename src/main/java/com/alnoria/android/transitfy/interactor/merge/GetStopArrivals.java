/*
 * Use case that passes an agency ID and stop ID to TransitService.getAgencies and emits the List
 * of Label values it returns, unchanged.
 */
package com.alnoria.android.transitfy.interactor.merge;

import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.data.service.TransitService;
import com.alnoria.android.transitfy.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class GetStopArrivals extends UseCase<List<Label>, GetStopArrivals.ArrivalsQuery> {
    private TransitService transitRepository;

    public GetStopArrivals(TransitService transitRepository) {
        this.transitRepository = transitRepository;
    }

    @Override
    protected Observable<List<Label>> buildObservable(ArrivalsQuery params) {
        // Agency goes first and stop second; no value is checked before the call.
        return transitRepository.getAgencies(params.getAgencyId(), params.getStopId());
    }

    /**
     * Both fields are set only by the constructor, so a query stays the same for every
     * subscription.
     */
    public static class ArrivalsQuery {
        private String agencyId, stopId;

        public ArrivalsQuery(String agencyId, String stopId) {
            this.agencyId = agencyId;
            this.stopId = stopId;
        }

        public String getAgencyId() {
            return agencyId;
        }

        public String getStopId() {
            return stopId;
        }
    }
}
