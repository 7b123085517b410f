package com.alnoria.android.transitfy.util;

/**
 * Haversine helpers on the unit sphere; angles are in radians.
 */
final class SphericalMath {
    private SphericalMath() {
    }

    /**
     * hav(x) = sin²(x/2).
     */
    static double hav(double x) {
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }

    /**
     * The inverse of hav: the angle whose haversine is h.
     */
    static double inverseHaversine(double h) {
        return 2 * Math.asin(Math.sqrt(h));
    }

    /**
     * The haversine of the angle between two points, from their latitudes and the difference of
     * their longitudes.
     */
    static double haversineDistance(double lat1, double lat2, double dLng) {
        return hav(lat1 - lat2) + hav(dLng) * Math.cos(lat1) * Math.cos(lat2);
    }
}
