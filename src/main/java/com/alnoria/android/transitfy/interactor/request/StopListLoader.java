/*
 * Passes a city code, a stop code and a list of Stop objects to the remote source's getStopsByIds
 * and returns the resulting observable of a Stop list unchanged.
 */
package com.alnoria.android.transitfy.interactor.request;

import com.alnoria.android.transitfy.usecase.UseCase;
import com.alnoria.android.transitfy.data.remote2.RemoteDataSource;
import com.alnoria.android.transitfy.data.transitmodel.Stop;

import java.util.List;

import rx.Observable;

public class StopListLoader extends UseCase<List<Stop>, StopListLoader.Params> {

    private RemoteDataSource repository;

    public StopListLoader(RemoteDataSource repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<List<Stop>> buildObservable(Params params) {
        return repository.getStopsByIds(params.getCityCode(), params.getStopCode(), params.getStops());
    }

    public static class Params {
        private String cityCode;
        private String stopCode;
        private List<Stop> stops;

        public Params(String cityCode, String stopCode, List<Stop> stops) {
            this.cityCode = cityCode;
            this.stopCode = stopCode;
            // The list is stored by reference, not copied, so edits the caller makes to it before
            // buildObservable runs change what getStopsByIds receives.
            this.stops = stops;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getStopCode() {
            return stopCode;
        }

        public List<Stop> getStops() {
            return stops;
        }
    }
}
