/*
 * Chains a remote call with a local write: buildObservable asks the remote source's
 * saveFavoriteStation for a Stop using the five Params values, and each Stop it emits is handed to
 * the favorite store's addFavorite. A write starts only after the remote call emits, so this
 * loader stores only stops the remote call returned.
 */
package com.alnoria.android.transitfy.interactor.request;

import com.alnoria.android.transitfy.usecase.UseCase;
import com.alnoria.android.transitfy.data.remote2.RemoteDataSource;
import com.alnoria.android.transitfy.data.repository.FavoritesDataSource;
import com.alnoria.android.transitfy.data.transitmodel.Stop;

import rx.Observable;

public class ScheduleStopLoader extends UseCase<Stop, ScheduleStopLoader.Params> {

    private RemoteDataSource repository;
    private FavoritesDataSource favoriteStore;

    public ScheduleStopLoader(RemoteDataSource repository,
                              FavoritesDataSource favoriteStore) {
        this.repository = repository;
        this.favoriteStore = favoriteStore;
    }

    @Override
    protected Observable<Stop> buildObservable(Params params) {
        // The stop reaches subscribers only through the favorite store write. What is emitted is whatever
        // addFavorite emits, and a failed write surfaces as the stream's error.
        return repository.saveFavoriteStation(params.getCityCode(), params.getStopCode(), params.getRouteCode(), params.getTripCode(), params.getDate())
                .flatMap((stop) -> saveFavorite(stop));
    }

    /**
     * The raw Observable return type lets this method satisfy the flatMap inside buildObservable,
     * declared as Observable<Stop>, with no compile-time check of what addFavorite emits.
     */
    private Observable saveFavorite(Stop stop) {
        return favoriteStore.addFavorite(stop);
    }

    public static class Params {

        private String cityCode;
        private String stopCode;
        private String routeCode;
        private String tripCode;
        /**
         * Kept as a String and passed through as given; no parsing or validation happens here.
         */
        private String date;

        public Params(String cityCode, String stopCode, String routeCode,
                      String tripCode, String date) {
            this.cityCode = cityCode;
            this.stopCode = stopCode;
            this.routeCode = routeCode;
            this.tripCode = tripCode;
            this.date = date;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getStopCode() {
            return stopCode;
        }

        public String getRouteCode() {
            return routeCode;
        }

        public String getTripCode() {
            return tripCode;
        }

        public String getDate() {
            return date;
        }
    }
}
