/*
 * Spherical-earth calculations using a mean radius of 6371009 m. destinationPoint projects a point
 * a given distance along a bearing, and distanceMeters turns the haversine angle between two
 * points into metres using the same radius.
 */
package com.alnoria.android.transitfy.util;

public class GeoMath {
    public static double[] destinationPoint(double lat, double lng, double distance, double bearing){
        double R = 6371009d;
        // For example, 1000 m gives 1000 / 6371009, or about 0.000157 rad.
        double d = distance/R;//angular distance

        double brngRad = Math.toRadians(bearing);
        double latRad = Math.toRadians(lat);
        double lngRad = Math.toRadians(lng);

        double sinDestLat = Math.sin(latRad) * Math.cos(d) +
                Math.cos(latRad) * Math.sin(d) * Math.cos(brngRad);
        double destLatRad = Math.asin(sinDestLat);
        // The longitude is not wrapped, so the result can go past ±180 degrees near the
        // antimeridian.
        double destLngRad = lngRad + Math.atan2(Math.sin(d) * Math.cos(latRad) * Math.sin(brngRad),
                Math.cos(d) - Math.sin(latRad) * sinDestLat);
        // Returns {latitude, longitude} in degrees.
        return new double[]{Math.toDegrees(destLatRad), Math.toDegrees(destLngRad)};
    }

    public static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        // Uses the same radius as destinationPoint, so projecting a distance and then measuring it
        // back gives a consistent result.
        return distanceRadians(lat1, lng1, lat2, lng2)* 6371009D;
    }

    static double distanceRadians(double lat1, double lng1, double lat2, double lng2) {
        return haversineAngle(Math.toRadians(lat1), Math.toRadians(lng1), Math.toRadians(lat2), Math.toRadians(lng2));
    }

    private static double haversineAngle(double lat1, double lng1, double lat2, double lng2) {
        return SphericalMath.inverseHaversine(SphericalMath.haversineDistance(lat1, lat2, lng1 - lng2));
    }
}
