/*
 * Requests a list of LineSchedule from the arrival RemoteSource: city, route, stop and trip codes
 * plus a list of stop codes go from Params straight to getTimetable, and its observable is
 * returned unchanged.
 */
package com.alnoria.android.transitfy.interactor.request;

import com.alnoria.android.transitfy.usecase.UseCase;
import com.alnoria.android.transitfy.data.repository.arrival.RemoteSource;
import com.alnoria.android.transitfy.data.transitmodel.LineSchedule;

import java.util.List;

import rx.Observable;

public class RouteScheduleLoader extends UseCase<List<LineSchedule>, RouteScheduleLoader.Params> {

    private RemoteSource remoteSource;

    public RouteScheduleLoader(RemoteSource remoteSource) {
        this.remoteSource = remoteSource;
    }

    @Override
    protected Observable<List<LineSchedule>> buildObservable(Params params) {
        // The order here is city, route, stop, trip, list, so the route code comes before the stop
        // code.
        return remoteSource.getTimetable(params.getCityCode(), params.getRouteCode(), params.getStopCode(), params.getTripCode(), params.getStopCodes());
    }

    public static class Params {
        private String cityCode;
        private String routeCode;
        private String stopCode;
        private String tripCode;
        private List<String> stopCodes;

        public Params(String cityCode, String routeCode, String stopCode, String tripCode, List<String> stopCodes) {
            this.cityCode = cityCode;
            this.routeCode = routeCode;
            this.stopCode = stopCode;
            this.tripCode = tripCode;
            // The list reference is stored without a copy, so changes the caller makes to it
            // afterwards are seen by getStopCodes and by any later buildObservable that uses these
            // Params.
            this.stopCodes = stopCodes;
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

        public String getTripCode() {
            return tripCode;
        }

        public List<String> getStopCodes() {
            return stopCodes;
        }
    }
}
