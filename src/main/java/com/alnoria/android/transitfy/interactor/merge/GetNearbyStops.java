/*
 * Use case that finds stops around a point: it derives four bounds from the query's center and
 * radius, passes them to TransitService.getStopsInArea, then sorts the emitted Trip list by
 * distance from the center. GeoMath supplies both the bound points and the distances used for
 * sorting.
 */
package com.alnoria.android.transitfy.interactor.merge;

import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.data.service.TransitService;
import com.alnoria.android.transitfy.usecase.UseCase;
import com.alnoria.android.transitfy.util.GeoMath;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;

/**
 * Interactor that queries for nearby stops, sorted by distance from the given point
 */
public class GetNearbyStops extends UseCase<List<Trip>, GetNearbyStops.NearbyQuery> {
    private TransitService transitRepository;

    public GetNearbyStops(TransitService transitRepository) {
        this.transitRepository = transitRepository;
    }

    @Override
    protected Observable<List<Trip>> buildObservable(NearbyQuery params) {
        // Four points are computed at the same radius from the center, at bearings 0, 180, 90 and
        // -90; with a radius of 500, each call gets 500 and only the bearing differs.
        double[] endpointTop = GeoMath
                .destinationPoint(params.getLatitude(), params.getLongitude(), params.getRadius(),
                        0.0);
        double[] endpointBottom = GeoMath
                .destinationPoint(params.getLatitude(), params.getLongitude(), params.getRadius(),
                        180.0);
        double[] endpointLeft = GeoMath
                .destinationPoint(params.getLatitude(), params.getLongitude(), params.getRadius(),
                        90.0);
        double[] endpointRight = GeoMath
                .destinationPoint(params.getLatitude(), params.getLongitude(), params.getRadius(),
                        -90.0);
        // From the points at bearings 0 and 180 only element 0 is used, and from those at -90 and
        // 90 only element 1, giving the four bounds in the order getStopsInArea takes them.
        return transitRepository
                .getStopsInArea(params.getAgencyId(), params.getStopCode(), endpointTop[0],
                        endpointRight[1], endpointBottom[0], endpointLeft[1])
                .map(stops -> {
                    NearbyQuery query = params;
                    // Collections.sort sorts the emitted list in place and is stable, so stops
                    // whose truncated distances match keep their original order; the same list is
                    // then returned.
                    Collections.sort(stops, new Comparator<Trip>() {
                        @Override
                        public int compare(Trip lhs, Trip rhs) {
                            return compareDistance(lhs, rhs);
                        }

                        public int compareDistance(Trip res1, Trip res2) {
                            double lat = query.getLatitude();
                            double lon = query.getLongitude();
                            // Each distance is cast to int before subtracting, so fractions are
                            // dropped: 120.7 and 80.2 become 120 and 80, the result is 40, and the
                            // second stop sorts first.
                            return (int) GeoMath
                                    .distanceMeters(lat, lon, res1.getLatitude(), res1.getLongitude())
                                    - (int) GeoMath
                                    .distanceMeters(lat, lon, res2.getLatitude(),
                                            res2.getLongitude());
                        }
                    });
                    return stops;
                });
    }

    public static class NearbyQuery {
        private String agencyId, stopCode;
        private double latitude, longitude;
        private int radius;

        public NearbyQuery(String agencyId, String stopCode, double latitude, double longitude,
                int radius) {
            this.agencyId = agencyId;
            this.stopCode = stopCode;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }

        public String getAgencyId() {
            return agencyId;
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
