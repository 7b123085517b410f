/*
 * Emits a single ExtendedJourney from ScheduleSource.getStop for a route, a stop and a date.
 * Params holds the three Strings with no setters, and buildObservable forwards them unchanged.
 */
package com.alnoria.android.transitfy.usecase2;

import com.alnoria.android.transitfy.usecase.UseCase;

import com.alnoria.android.transitfy.data.model.journey.ExtendedJourney;
import com.alnoria.android.transitfy.data.repository.schedule.ScheduleSource;

import rx.Observable;

public class RouteInfoUseCase extends UseCase<ExtendedJourney, RouteInfoUseCase.Params>
{

    private ScheduleSource repository;

    public RouteInfoUseCase(ScheduleSource repository)
    {
        this.repository = repository;
    }

    @Override
    protected Observable<ExtendedJourney> buildObservable(Params params)
    {
        // The order is route, stop, date, matching Params. All are Strings, so a reordered
        // argument would compile without error.
        return repository.getStop(params.getRouteId(), params.getStopId(), params.getDate());
    }

    public static class Params
    {

        private String routeId;
        private String stopId;
        private String date;

        public Params(String routeId, String stopId, String date)
        {
            this.routeId = routeId;
            this.stopId = stopId;
            this.date = date;
        }

        public String getRouteId() {
            return routeId;
        }

        public String getStopId() {
            return stopId;
        }

        public String getDate() {
            return date;
        }

    }

}
