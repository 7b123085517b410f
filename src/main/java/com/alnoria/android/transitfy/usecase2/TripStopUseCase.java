package com.alnoria.android.transitfy.usecase2;

import com.alnoria.android.transitfy.usecase.UseCase;

import com.alnoria.android.transitfy.data.favorites.FavoriteStopsRepository;
import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.data.repository.schedule.ScheduleSource;

import rx.Observable;

/**
 * Loads a Step for a stop on a trip, then passes it to saveFavorite, which saves it to favorites.
 */
public class TripStopUseCase extends UseCase<Step, TripStopUseCase.Params>
{

    private ScheduleSource repository;
    private FavoriteStopsRepository favoriteStore;

    public TripStopUseCase(ScheduleSource repository, FavoriteStopsRepository favoriteStore)
    {
        this.repository = repository;
        this.favoriteStore = favoriteStore;
    }

    @Override
    protected Observable<Step> buildObservable(Params params)
    {
        // The order is trip, stop, route, direction, date, matching Params. All five are Strings,
        // so a reorder compiles. Each looked-up Step goes to saveFavorite.
        return repository.saveFavoriteStop(params.getTripId(), params.getStopId(), params.getRouteId(), params.getDirection(), params.getDate())
                .flatMap(f -> saveFavorite(f));
    }

    /**
     * Saves the Step to favorites and returns that call's result.
     */
    private Observable saveFavorite(Step f)
    {
        return favoriteStore.saveFavorite(f);
    }

    public static class Params
    {

        private String tripId;
        private String stopId;
        private String routeId;
        private String direction;
        private String date;

        public Params(String tripId, String stopId, String routeId, String direction, String date)
        {
            this.tripId = tripId;
            this.stopId = stopId;
            this.routeId = routeId;
            this.direction = direction;
            this.date = date;
        }

        public String getTripId()
        {
            return tripId;
        }

        public String getStopId() {
            return stopId;
        }

        public String getRouteId() {
            return routeId;
        }

        public String getDirection() {
            return direction;
        }

        public String getDate() {
            return date;
        }
    }

}
