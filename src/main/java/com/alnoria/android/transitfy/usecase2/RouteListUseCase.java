/*
 * Emits BusLineArrivalTimeData from RemoteSource rather than ScheduleSource. It forwards a route,
 * a direction and a date range, and Params holds all four Strings.
 */
package com.alnoria.android.transitfy.usecase2;

import com.alnoria.android.transitfy.usecase.UseCase;

import com.alnoria.android.transitfy.data.model.journey.BusLineArrivalTimeData;
import com.alnoria.android.transitfy.data.repository.arrival.RemoteSource;

import java.util.List;

import rx.Observable;

public class RouteListUseCase extends UseCase<List<BusLineArrivalTimeData>, RouteListUseCase.Params>
{

    private RemoteSource repository;

    public RouteListUseCase(RemoteSource repository)
    {
        this.repository = repository;
    }

    @Override
    protected Observable<List<BusLineArrivalTimeData>> buildObservable(Params params)
    {
        // getSchedules takes the end date before the start date. The getters are called in that
        // order, so the values are not swapped.
        return repository.getSchedules(params.getRouteId(), params.getDirection(), params.getEndDate(), params.getStartDate());
    }

    public static class Params
    {

        private String routeId;
        private String direction;
        private String startDate;
        private String endDate;

        /**
         * The constructor also takes endDate before startDate. Callers must pass the later date
         * third and the earlier date fourth.
         */
        public Params(String routeId, String direction, String endDate, String startDate)
        {
            this.routeId = routeId;
            this.direction = direction;
            this.endDate = endDate;
            this.startDate = startDate;
        }

        public String getRouteId() {
            return routeId;
        }

        public String getDirection() {
            return direction;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
