/*
 * Use case that passes agency ID, route ID and trip ID to TransitService.getRouteDetails and emits
 * the Leg it returns, without changing it.
 */
package com.alnoria.android.transitfy.interactor.merge;

import com.alnoria.android.transitfy.data.dto.Leg;
import com.alnoria.android.transitfy.data.service.TransitService;
import com.alnoria.android.transitfy.usecase.UseCase;

import rx.Observable;

public class GetTripInfo extends UseCase<Leg, GetTripInfo.TripInfoQuery> {
    private TransitService transitRepository;

    public GetTripInfo(TransitService transitRepository) {
        this.transitRepository = transitRepository;
    }

    @Override
    protected Observable<Leg> buildObservable(TripInfoQuery params) {
        // All three are plain strings in agency, route, trip order, so the compiler cannot catch a
        // swapped pair.
        return transitRepository.getRouteDetails(params.getAgencyId(), params.getRouteId(),
                params.getTripId());
    }

    /**
     * Set only by the constructor; no field is checked before getRouteDetails runs.
     */
    public static class TripInfoQuery {
        private String agencyId, routeId, tripId;

        public TripInfoQuery(String agencyId, String routeId, String tripId) {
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
