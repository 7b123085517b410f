/*
 * Emits a list of Step from ScheduleSource.filterStops, given a route, a stop and a list of Step
 * the caller already holds. Params keeps the caller's list reference as given, and buildObservable
 * hands that same reference to the repository together with the two ids.
 */
package com.alnoria.android.transitfy.usecase2;

import com.alnoria.android.transitfy.usecase.UseCase;

import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.data.repository.schedule.ScheduleSource;

import java.util.List;

import rx.Observable;

public class FilterStopsUseCase extends UseCase<List<Step>, FilterStopsUseCase.Params>
{

    private ScheduleSource repository;

    public FilterStopsUseCase(ScheduleSource repository)
    {
        this.repository = repository;
    }

    @Override
    protected Observable<List<Step>> buildObservable(Params params)
    {
        // This call and Params both put the route before the stop, which is the reverse of the
        // stop-first order in DeparturesUseCase. Both are Strings, so a swap compiles.
        return repository.filterStops(params.getRouteId(), params.getStopId(), params.getStops());
    }

    public static class Params
    {

        private String routeId;
        private String stopId;
        private List<Step> stops;

        public Params(String routeId, String stopId, List<Step> stops)
        {
            this.routeId = routeId;
            this.stopId = stopId;
            this.stops = stops;
        }

        public String getRouteId() {
            return routeId;
        }

        public String getStopId() {
            return stopId;
        }

        public List<Step> getStops() {
            return stops;
        }

    }

}
