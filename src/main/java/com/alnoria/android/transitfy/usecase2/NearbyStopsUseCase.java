/*
 * Finds the Step entries near a point and orders them nearest first. buildObservable turns the
 * centre and radius into a latitude/longitude box with GeoMath, asks ScheduleSource.findNearby for
 * entries inside it, and maps the result through sortByDistance. Params carries the city, route,
 * centre and radius, and it is also read inside the comparator while sorting.
 */
package com.alnoria.android.transitfy.usecase2;

import com.alnoria.android.transitfy.usecase.UseCase;

import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.data.repository.schedule.ScheduleSource;
import com.alnoria.android.transitfy.util.GeoMath;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;

public class NearbyStopsUseCase extends UseCase<List<Step>, NearbyStopsUseCase.Params>
{

    private ScheduleSource repository;

    public NearbyStopsUseCase(ScheduleSource repository)
    {
        this.repository = repository;
    }

    @Override
    protected Observable<List<Step>> buildObservable(Params params) {
        // Four destinationPoint calls go out from the centre at bearings 0, 180, 90 and -90. Index
        // 0 of the result is read as latitude for the north and south edges, and index 1 as
        // longitude for the east and west edges.
        double topLat = GeoMath.destinationPoint(params.getLatitude(), params.getLongitude(), params.getRadius(), 0.0)[0];
        double bottomLat = GeoMath.destinationPoint(params.getLatitude(), params.getLongitude(), params.getRadius(), 180.0)[0];
        double rightLong = GeoMath.destinationPoint(params.getLatitude(), params.getLongitude(), params.getRadius(), 90.0)[1];
        double leftLong = GeoMath.destinationPoint(params.getLatitude(), params.getLongitude(), params.getRadius(), -90.0)[1];

        // The box is passed as top, left, bottom, right. Any mix-up among these four doubles still
        // compiles.
        return repository.findNearby(params.getCityId(), params.getRouteId(), topLat, leftLong, bottomLat, rightLong)
                .map(list -> sortByDistance(params, list));
    }

    /**
     * Sorts the given list in place with Collections.sort and returns that same list object.
     */
    private List sortByDistance(Params params, List list)
    {
        Collections.sort(list, new Comparator<Step>() {
            @Override
            public int compare(Step f1, Step f2) {
                return distanceCompare(f1, f2);
            }
            public int distanceCompare(Step f1, Step f2) {
                double userLat = params.getLatitude();
                double userLong = params.getLongitude();
                // Casting to int drops the fractional metres. For example, 12.9 m and 12.1 m both
                // become 12, so the two stops compare equal and keep their original relative
                // order, since the sort is stable.
                int distanceToPlanet1 = (int)GeoMath.distanceMeters(userLat, userLong, f1.getLatitude(), f1.getLongitude());
                int distanceToPlanet2 = (int)GeoMath.distanceMeters(userLat, userLong,f2.getLatitude(), f2.getLongitude());
                // The result is negative when f1 is nearer to the user, which puts the nearest
                // stops first.
                return distanceToPlanet1 - distanceToPlanet2;
            }
        });
        return list;
    }

    public static class Params
    {
        private String cityId;
        private String routeId;
        private double latitude;
        private double longitude;
        /**
         * radius is passed unchanged as the distance argument of every destinationPoint call.
         */
        private int radius;
        
        public Params(String cityId, String routeId, double latitude, double longitude, int radius)
        {
            this.cityId = cityId;
            this.routeId = routeId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }

        public String getCityId() {
            return cityId;
        }

        public String getRouteId() {
            return routeId;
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
