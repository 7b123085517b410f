// Stand-in for Google Maps' com.google.android.gms.maps.model.LatLngBounds (play-services-maps needs
// Google Play services): a rectangle between a south-west and a north-east corner. Callers use the
// obfuscated a(LatLng) = contains and a() = getCenter; the Builder keeps its real names. A box whose
// west edge is east of its east edge crosses the 180th meridian.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** contains: true when the point lies inside the box, edges included. */
    public boolean a(LatLng point) {
        if (point.a < southwest.a || point.a > northeast.a) {
            return false;
        }
        if (southwest.b <= northeast.b) {
            return point.b >= southwest.b && point.b <= northeast.b;
        }
        return point.b >= southwest.b || point.b <= northeast.b;
    }

    /** getCenter: the middle of the box. */
    public LatLng a() {
        double lat = (southwest.a + northeast.a) / 2.0;
        double east = northeast.b;
        if (southwest.b > east) {
            east += 360.0;
        }
        return new LatLng(lat, (southwest.b + east) / 2.0);
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder include(LatLng point) {
            south = Math.min(south, point.a);
            north = Math.max(north, point.a);
            if (Double.isNaN(west)) {
                west = point.b;
                east = point.b;
            } else {
                west = Math.min(west, point.b);
                east = Math.max(east, point.b);
            }
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
