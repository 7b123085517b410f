/*
 * Finds stops around a point: buildObservable turns the centre and radius in NearbyParams into a
 * four-sided box, asks the remote source for the stops inside it, then reorders each emitted list
 * by distance from that same centre. Both steps read latitude and longitude from one params
 * object, so the query area and the sort origin always agree.
 */
package com.alnoria.android.transitfy.interactor.request;

import com.alnoria.android.transitfy.usecase.UseCase;
import com.alnoria.android.transitfy.data.remote2.RemoteDataSource;
import com.alnoria.android.transitfy.data.transitmodel.Stop;
import com.alnoria.android.transitfy.util.GeoMath;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;

public class NearbyStopsLoader extends UseCase<List<Stop>, NearbyStopsLoader.NearbyParams> {

    private RemoteDataSource repository;

    public NearbyStopsLoader(RemoteDataSource repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<List<Stop>> buildObservable(NearbyParams params) {
        // Each bound calls destinationPoint from the centre with the same radius at a bearing of
        // 0, 180, 90 or -90; element 0 of the result is kept for top and bottom, element 1 for
        // right and left.
        double top = GeoMath.destinationPoint(params.getLatitude(), params.getLongitude(), params.getRadius(), 0)[0];
        double bottom = GeoMath.destinationPoint(params.getLatitude(), params.getLongitude(), params.getRadius(), 180)[0];
        double right = GeoMath.destinationPoint(params.getLatitude(), params.getLongitude(), params.getRadius(), 90)[1];
        double left = GeoMath.destinationPoint(params.getLatitude(), params.getLongitude(), params.getRadius(), -90)[1];

        // The bounds are passed as top, left, bottom, right, which is not the order they are
        // computed in above.
        return repository.getStopsInBounds(params.getCityCode(), params.getStopCode(), top, left, bottom, right)
                .map((l) -> sortByDistance(params, l));
    }

    /**
     * Sorts the emitted list in place and returns that same list object; Collections.sort is
     * stable, so stops judged equally far keep the repository's order.
     */
    private List sortByDistance(final NearbyParams params, List list) {
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByDistance((Stop) o1, (Stop) o2);
            }

            public int compareByDistance(Stop spot1, Stop spot2) {
                double container_latitiude = params.getLatitude();
                double container_longitude = params.getLongitude();
                double spot1_distance = GeoMath.distanceMeters(container_latitiude, container_longitude, spot1.getLatitude(), spot1.getLongitude());
                double spot2_distance = GeoMath.distanceMeters(container_latitiude, container_longitude, spot2.getLatitude(), spot2.getLongitude());
                // Each distance is cut to an int before subtracting: distances 12.9 and 12.1 both
                // become 12 and compare equal, while 15.0 against 12.1 gives 15 - 12 = 3, so the
                // nearer stop sorts first.
                return (int) spot1_distance - (int) spot2_distance;
            }
        });
        return list;
    }

    public static class NearbyParams {
        private String cityCode;
        private String stopCode;
        private double latitude;
        private double longitude;
        private int radius;
        public NearbyParams(String cityCode, String stopCode, double latitude, double longitude, int radius) {
            this.cityCode = cityCode;
            this.stopCode = stopCode;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }
        public String getCityCode() {
            return cityCode;
        }
        public String getStopCode() {
            return stopCode;
        }
        public double getLatitude() {
            return latitude;
        }
        public double getLongitude() {
            return longitude;
        }
        public int getRadius() {
            return radius;
        }
    }
}
