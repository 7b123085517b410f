/*
 * Requests a list of Stop for a city, stop and route code by forwarding the three Params values to
 * the remote source's getStopsByRoute; nothing filters, sorts or maps it, so subscribers get the
 * list as emitted.
 */
package com.alnoria.android.transitfy.interactor.request;

import com.alnoria.android.transitfy.usecase.UseCase;
import com.alnoria.android.transitfy.data.remote2.RemoteDataSource;
import com.alnoria.android.transitfy.data.transitmodel.Stop;

import java.util.List;

import rx.Observable;

public class ServiceAlertsLoader extends UseCase<List<Stop>, ServiceAlertsLoader.Params> {

    private RemoteDataSource repository;

    public ServiceAlertsLoader(RemoteDataSource repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<List<Stop>> buildObservable(Params params) {
        // Argument order is city, stop, route, the same order the Params constructor takes them
        // in.
        return repository.getStopsByRoute(params.getCityCode(), params.getStopCode(), params.getRouteCode());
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
