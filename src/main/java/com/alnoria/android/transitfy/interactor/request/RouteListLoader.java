/*
 * Loads a list of CityInfo from the remote source through one of two queries, chosen on each call
 * by whether the Params carries a stop code; the chosen observable is returned as is.
 */
package com.alnoria.android.transitfy.interactor.request;

import com.alnoria.android.transitfy.usecase.UseCase;
import com.alnoria.android.transitfy.data.remote2.RemoteDataSource;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;

import java.util.List;

import rx.Observable;

public class RouteListLoader extends UseCase<List<CityInfo>, RouteListLoader.Params> {

    private RemoteDataSource repository;

    public RouteListLoader(RemoteDataSource repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<List<CityInfo>> buildObservable(Params params) {
        // The stop code is optional and picks the narrower query when given.
        if (params.getStopCode() != null) {
            // Any non-null stop code, an empty one included, takes this branch and is passed last,
            // after the city and route codes.
            return repository.getCitiesByRegion(params.getCityCode(), params.getRouteCode(), params.getStopCode());
        } else {
            // Only a null stop code reaches this branch, which sends just the city and route
            // codes.
            return repository.getCities(params.getCityCode(), params.getRouteCode());
        }
    }

    public static class Params {
        private String cityCode;
        private String routeCode;
        private String stopCode;

        /**
         * Leaves stopCode null, so buildObservable falls back to the city-wide query.
         */
        public Params (String cityCode, String routeCode) {
            this.cityCode = cityCode;
            this.routeCode = routeCode;
        }

        /**
         * Use this form to get the narrower query; passing null as stopCode behaves exactly like
         * the two-argument constructor.
         */
        public Params (String cityCode, String routeCode, String stopCode) {
            this.cityCode = cityCode;
            this.routeCode = routeCode;
            this.stopCode = stopCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getRouteCode() {
            return routeCode;
        }

        public String getStopCode() {
            return stopCode;
        }
    }
}
