/*
 * Wraps ScheduleSource as a UseCase that emits a list of Journey for one stop and route.
 * buildObservable picks one of two repository calls depending on whether Params carries a date.
 * Params has no setters, so each instance describes one query.
 */
package com.alnoria.android.transitfy.usecase2;

import com.alnoria.android.transitfy.usecase.UseCase;

import com.alnoria.android.transitfy.data.model.journey.Journey;
import com.alnoria.android.transitfy.data.repository.schedule.ScheduleSource;

import java.util.List;

import rx.Observable;

public class ArrivalsUseCase extends UseCase<List<Journey>, ArrivalsUseCase.Params>
{

    private ScheduleSource repository;

    public ArrivalsUseCase(ScheduleSource repository)
    {
        this.repository = repository;
    }

    @Override
    protected Observable<List<Journey>> buildObservable(Params params)
    {
        // Only the three-argument Params constructor sets date. The two-argument one leaves it
        // null, which sends the call to getStops instead of getArrivals.
        if (params.getDate() != null)
            return repository.getArrivals(params.getStopId(), params.getRouteId(), params.getDate());
        else
            return repository.getStops(params.getStopId(), params.getRouteId());
    }

    public static class Params
    {

        private String stopId;
        private String routeId;
        private String date;

        /**
         * Leaves date null, which selects the getStops branch in buildObservable.
         */
        public Params(String stopId, String routeId)
        {
            this.stopId = stopId;
            this.routeId = routeId;
        }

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
