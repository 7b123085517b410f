package com.alnoria.android.transitfy.usecase2;

import com.alnoria.android.transitfy.usecase.UseCase;

import com.alnoria.android.transitfy.data.favorites.FavoriteStopsRepository;
import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.data.repository.schedule.ScheduleSource;

import rx.Observable;

/**
 * Loads one Step for a trip and stop on a date, then passes that Step to removeFavorite, which removes
 * it from the favorites store.
 */
public class TripDetailsUseCase extends UseCase<Step, TripDetailsUseCase.Params>
{

    private ScheduleSource repository;
    private FavoriteStopsRepository favoriteStore;

    public TripDetailsUseCase(ScheduleSource repository, FavoriteStopsRepository favoriteStore)
    {
        this.repository = repository;
        this.favoriteStore = favoriteStore;
    }

    @Override
    protected Observable<Step> buildObservable(TripDetailsUseCase.Params params) {
        // The argument order is trip, stop, date, the same as Params. Each looked-up Step goes to
        // removeFavorite.
        return repository.removeFavoriteStop(params.getTripId(), params.getStopId(), params.getDate())
                .flatMap(f -> removeFavorite(f));
    }

    /**
     * Removes the Step from favorites and returns that call's result.
     */
    private Observable removeFavorite(Step f)
    {
        return favoriteStore.removeFavorite(f);
    }

    public static class Params {

        private String tripId;
        private String stopId;
        private String date;

        public Params(String tripId, String stopId, String date)
        {
            this.tripId = tripId;
            this.stopId = stopId;
            this.date = date;
        }

        public String getTripId()
        {
            return tripId;
        }

        public String getStopId()
        {
            return stopId;
        }

        public String getDate()
        {
            return date;
        }

    }

}
