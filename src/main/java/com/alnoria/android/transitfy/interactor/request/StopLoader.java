/*
 * Resolves a single Stop from a city, stop and route code by handing the three Params values to
 * the remote source's getNearestStop and returning that observable unchanged.
 */
package com.alnoria.android.transitfy.interactor.request;

import com.alnoria.android.transitfy.usecase.UseCase;
import com.alnoria.android.transitfy.data.remote2.RemoteDataSource;
import com.alnoria.android.transitfy.data.transitmodel.Stop;

import rx.Observable;

public class StopLoader extends UseCase<Stop, StopLoader.Params> {

    private RemoteDataSource repository;

    public StopLoader(RemoteDataSource repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<Stop> buildObservable(Params params) {
        // Nothing here checks the codes for null or emptiness, so how such values behave depends
        // entirely on getNearestStop.
        return repository.getNearestStop(params.getCityCode(), params.getStopCode(), params.getRouteCode());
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
