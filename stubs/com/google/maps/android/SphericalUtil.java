// Stand-in for android-maps-utils' com.google.maps.android.SphericalUtil (the library's clustering
// needs a Google Maps GoogleMap; this package is replaced as a whole): spherical geometry on LatLng.
// computeHeading is the initial great-circle bearing from one point to another.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

public final class SphericalUtil {

    private SphericalUtil() {
    }

    /** Heading from 'from' to 'to' in degrees clockwise from north, in [-180, 180). */
    public static double computeHeading(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.a);
        double lat2 = Math.toRadians(to.a);
        double dLng = Math.toRadians(to.b - from.b);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        double heading = Math.toDegrees(Math.atan2(y, x));
        if (heading >= 180.0) {
            heading -= 360.0;
        }
        return heading;
    }
}
