/*
 * Requests a list of Stop for a city code and a stop code through the remote source's getRoutes
 * and returns that observable as is; Params holds only those two codes.
 */
package com.alnoria.android.transitfy.interactor.request;

import com.alnoria.android.transitfy.usecase.UseCase;
import com.alnoria.android.transitfy.data.remote2.RemoteDataSource;
import com.alnoria.android.transitfy.data.transitmodel.Stop;

import java.util.List;

import rx.Observable;

public class TripListLoader extends UseCase<List<Stop>, TripListLoader.Params> {

    private RemoteDataSource repository;

    public TripListLoader(RemoteDataSource repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<List<Stop>> buildObservable(Params params) {
        // No other input reaches the call, so two Params holding equal codes produce the same
        // getRoutes arguments.
        return repository.getRoutes(params.getCityCode(), params.getStopCode());
    }

    public static class Params {
        private String cityCode;
        private String stopCode;

        public Params(String cityCode, String stopCode) {
            this.cityCode = cityCode;
            this.stopCode = stopCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getStopCode() {
            return stopCode;
        }
    }
}
