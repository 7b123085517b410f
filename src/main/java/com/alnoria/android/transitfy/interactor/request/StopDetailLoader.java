package com.alnoria.android.transitfy.interactor.request;

import com.alnoria.android.transitfy.usecase.UseCase;
import com.alnoria.android.transitfy.data.remote2.RemoteDataSource;
import com.alnoria.android.transitfy.data.repository.FavoritesDataSource;
import com.alnoria.android.transitfy.data.transitmodel.Stop;

import rx.Observable;

/**
 * Fetches one stop by city, stop and route code, then hands it to the favorite store.
 */
public class StopDetailLoader extends UseCase<Stop, StopDetailLoader.Params> {

    private RemoteDataSource repository;
    private FavoritesDataSource favoriteStore;

    public StopDetailLoader(RemoteDataSource repository,
                            FavoritesDataSource favoriteStore) {
        this.repository = repository;
        this.favoriteStore = favoriteStore;
    }

    @Override
    protected Observable<Stop> buildObservable(Params params) {
        // Subscribers receive what the favorite store call emits, not the remote stop itself. An error from
        // either step ends the stream.
        return repository.removeFavoriteStation(params.getCityCode(), params.getStopCode(), params.getRouteCode())
                .flatMap((stop) -> removeFavorite(stop));
    }

    private Observable removeFavorite(Stop stop) {
        return favoriteStore.removeFavorite(stop);
    }

    /**
     * Plain holder. Values are kept as given, with no null checks.
     */
    public static class Params {

        private String cityCode;
        private String stopCode;
        private String routeCode;

        public Params(String cityCode, String stopCode, String routeCode) {
            this.cityCode = cityCode;
            this.stopCode = stopCode;
            this.routeCode = routeCode;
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
    }
}
