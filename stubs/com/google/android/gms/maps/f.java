// Stand-in for Google Maps' com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback, known to
// the callers only under its obfuscated name f (play-services-maps needs Google Play services):
// a(i) = onStreetViewPanoramaReady receives the panorama from StreetViewPanoramaView.
package com.google.android.gms.maps;

public interface f {

    /** onStreetViewPanoramaReady. */
    void a(i panorama);
}
