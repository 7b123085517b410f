// Stand-in for Google Maps' com.google.android.gms.maps.model.CameraPosition (play-services-maps needs
// Google Play services): where the map camera looks. Callers read the target under its obfuscated
// field name a; zoom is kept in the field zoom.
package com.google.android.gms.maps.model;

public final class CameraPosition {

    /** Target: the point at the centre of the map. */
    public final LatLng a;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.a = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + a + ", zoom=" + zoom + "}";
    }
}
