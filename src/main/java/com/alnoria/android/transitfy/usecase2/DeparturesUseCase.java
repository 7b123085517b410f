/*
 * Emits the list of Step that ScheduleSource.getStopsByRoute returns for one stop, route and date.
 * buildObservable passes the three Params values straight through. Params has a single constructor
 * and no setters, so all three values are fixed at creation.
 */
package com.alnoria.android.transitfy.usecase2;

import com.alnoria.android.transitfy.usecase.UseCase;

import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.data.repository.schedule.ScheduleSource;

import java.util.List;

import rx.Observable;

public class DeparturesUseCase extends UseCase<List<Step>, DeparturesUseCase.Params>
{

    private ScheduleSource repository;

    public DeparturesUseCase(ScheduleSource repository)
    {
        this.repository = repository;
    }

    @Override
    protected Observable<List<Step>> buildObservable(Params params)
    {
        // The order is stop, route, date, as in Params. All three are Strings, so a swapped
        // argument would still compile.
        return repository.getStopsByRoute(params.getStopId(), params.getRouteId(), params.getDate());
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
