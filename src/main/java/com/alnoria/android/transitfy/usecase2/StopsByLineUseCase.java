/*
 * Emits the list of Step that ScheduleSource.getRoutes returns for one route and direction. Params
 * holds those two Strings and nothing else.
 */
package com.alnoria.android.transitfy.usecase2;

import com.alnoria.android.transitfy.usecase.UseCase;

import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.data.repository.schedule.ScheduleSource;

import java.util.List;

import rx.Observable;

public class StopsByLineUseCase extends UseCase<List<Step>, StopsByLineUseCase.Params>
{

    private ScheduleSource repository;

    public StopsByLineUseCase(ScheduleSource repository)
    {
        this.repository = repository;
    }

    @Override
    protected Observable<List<Step>> buildObservable(Params params)
    {
        // Route comes before direction, the same order as the Params constructor.
        return repository.getRoutes(params.getRouteId(), params.getDirection());
    }

    public static class Params
    {

        private String routeId;
        private String direction;

        public Params(String routeId, String direction)
        {
            this.routeId = routeId;
            this.direction = direction;
        }

        public String getRouteId() {
            return routeId;
        }

        public String getDirection() {
            return direction;
        }

    }

}
