/*
 * Emits one Step from ScheduleSource.getTripById for a stop, route and date. The three values come
 * from Params, which has no setters.
 */
package com.alnoria.android.transitfy.usecase2;

import com.alnoria.android.transitfy.usecase.UseCase;

import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.data.repository.schedule.ScheduleSource;

import rx.Observable;

public class StopLookupUseCase extends UseCase<Step, StopLookupUseCase.Params>
{

    private ScheduleSource repository;

    public StopLookupUseCase(ScheduleSource repository)
    {
        this.repository = repository;
    }

    @Override
    protected Observable<Step> buildObservable(Params params)
    {
        // The order is stop, route, date, matching Params. A swap among these Strings is not
        // caught at compile time.
        return repository.getTripById(params.getStopId(), params.getRouteId(), params.getDate());
    }

    public static class Params
    {

        private String stopId;
        private String routeId;
        private String date;

        public Params(String stopId, String routeId, String date)
        {
            this.stopId = stopId;
            this.routeId = routeId;
            this.date = date;
        }

        public String getStopId() {
            return stopId;
        }

        public String getRouteId() {
            return routeId;
        }

        public String getDate() {
            return date;
        }

    }

}
