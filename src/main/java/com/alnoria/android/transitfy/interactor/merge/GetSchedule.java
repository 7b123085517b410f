/*
 * Use case that passes an agency ID, route ID and date string to TransitService.getStop and emits
 * whatever ScheduleInfo values that observable produces, unchanged.
 */
package com.alnoria.android.transitfy.interactor.merge;

import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.data.service.TransitService;
import com.alnoria.android.transitfy.usecase.UseCase;

import rx.Observable;

public class GetSchedule extends UseCase<ScheduleInfo, GetSchedule.ScheduleQuery> {
    private TransitService transitRepository;

    public GetSchedule(TransitService transitRepository) {
        this.transitRepository = transitRepository;
    }

    @Override
    protected Observable<ScheduleInfo> buildObservable(ScheduleQuery params) {
        // Argument order is agency, route, date.
        return transitRepository.getStop(params.getAgencyId(), params.getRouteId(), params.getDate());
    }

    /**
     * The date is kept as a plain string; its format is whatever getStop expects, and no field is
     * validated before the call.
     */
    public static class ScheduleQuery {
        private String agencyId, routeId, date;

        public ScheduleQuery(String agencyId, String routeId, String date) {
            this.agencyId = agencyId;
            this.routeId = routeId;
            this.date = date;
        }

        public String getAgencyId() {
            return agencyId;
        }

        public String getRouteId() {
            return routeId;
        }

        public String getDate() {
            return date;
        }
    }
}
