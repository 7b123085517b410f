/*
 * Turns a city code and a stop code into one remote request for a list of Label values:
 * buildObservable unpacks the Params holder and passes both codes to getTimetables, returning that
 * observable unchanged.
 */
package com.alnoria.android.transitfy.interactor.request;

import com.alnoria.android.transitfy.usecase.UseCase;
import com.alnoria.android.transitfy.data.remote2.RemoteDataSource;
import com.alnoria.android.transitfy.data.model.journey.Label;

import java.util.List;

import rx.Observable;

public class ArrivalLoader extends UseCase<List<Label>, ArrivalLoader.Params> {

    private RemoteDataSource repository;

    public ArrivalLoader(RemoteDataSource repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<List<Label>> buildObservable(Params params) {
        // City code goes first and stop code second, and nothing maps or filters the result, so
        // whatever the data source emits, or fails with, reaches subscribers directly.
        return repository.getTimetables(params.getCityCode(), params.getStopCode());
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
