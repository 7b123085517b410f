/*
 * Fetches one Line for a city, stop and route code: buildObservable hands the three Params values
 * to the remote source's getRouteDetails and returns that observable unchanged, so its values and
 * errors pass straight through.
 */
package com.alnoria.android.transitfy.interactor.request;

import com.alnoria.android.transitfy.usecase.UseCase;
import com.alnoria.android.transitfy.data.remote2.RemoteDataSource;
import com.alnoria.android.transitfy.data.transitmodel.Line;

import rx.Observable;

public class StopInfoLoader extends UseCase<Line, StopInfoLoader.Params> {

    private RemoteDataSource repository;

    public StopInfoLoader(RemoteDataSource repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<Line> buildObservable(Params params) {
        // Params is set once in its constructor and has no setters, so one instance can be reused
        // for repeated requests with the same codes.
        return repository.getRouteDetails(params.getCityCode(), params.getStopCode(), params.getRouteCode());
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
