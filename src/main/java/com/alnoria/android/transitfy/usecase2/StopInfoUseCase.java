/*
 * Emits one Leg from ScheduleSource.getRoute for a stop, route and date. Params fixes the three
 * Strings at construction, and buildObservable forwards them in the same order.
 */
package com.alnoria.android.transitfy.usecase2;

import com.alnoria.android.transitfy.usecase.UseCase;

import com.alnoria.android.transitfy.data.model.journey.Leg;
import com.alnoria.android.transitfy.data.repository.schedule.ScheduleSource;

import rx.Observable;

public class StopInfoUseCase extends UseCase<Leg, StopInfoUseCase.Params>
{

    private ScheduleSource repository;

    public StopInfoUseCase(ScheduleSource repository)
    {
        this.repository = repository;
    }

    @Override
    protected Observable<Leg> buildObservable(Params params)
    {
        // The order is stop, route, date. Because all three are Strings, a reordered call would
        // still compile.
        return repository.getRoute(params.getStopId(), params.getRouteId(), params.getDate());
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
