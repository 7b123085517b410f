/*
 * Fetches a single CityInfo for a city, stop and route code by forwarding the three Params values
 * to the remote source's getCity and returning its observable without any transformation.
 */
package com.alnoria.android.transitfy.interactor.request;

import com.alnoria.android.transitfy.usecase.UseCase;
import com.alnoria.android.transitfy.data.remote2.RemoteDataSource;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;

import rx.Observable;

public class RouteInfoLoader extends UseCase<CityInfo, RouteInfoLoader.Params> {

    private RemoteDataSource repository;

    public RouteInfoLoader(RemoteDataSource repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<CityInfo> buildObservable(Params params) {
        // Argument order is city, stop, route; Params fields are set only in its constructor and
        // have no setters, so each request uses the values given at construction.
        return repository.getCity(params.getCityCode(), params.getStopCode(), params.getRouteCode());
    }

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
