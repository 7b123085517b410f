// Stand-in for Google Maps' com.google.android.gms.maps.StreetViewPanorama, known to the callers only
// under its obfuscated name i (play-services-maps needs Google Play services): keeps the position set
// with a(LatLng) = setPosition; getPosition() reads it back (null until set).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class i {

    private LatLng position;

    i() {
    }

    /** setPosition. */
    public void a(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
