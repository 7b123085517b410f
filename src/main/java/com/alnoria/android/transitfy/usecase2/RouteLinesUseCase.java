/*
 * Emits the list of Label that ScheduleSource.getTimetables returns for one route and direction.
 * Params carries just those two Strings, fixed at construction.
 */
package com.alnoria.android.transitfy.usecase2;

import com.alnoria.android.transitfy.usecase.UseCase;

import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.data.repository.schedule.ScheduleSource;

import java.util.List;

import rx.Observable;

public class RouteLinesUseCase extends UseCase<List<Label>, RouteLinesUseCase.Params>
{

    private ScheduleSource repository;

    public RouteLinesUseCase(ScheduleSource repository)
    {
        this.repository = repository;
    }

    @Override
    protected Observable<List<Label>> buildObservable(Params params)
    {
        // Route comes first and direction second, as in Params. Both are Strings, so a swap
        // compiles.
        return repository.getTimetables(params.getRouteId(), params.getDirection());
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
