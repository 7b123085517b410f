// Stand-in for Google Maps' com.google.android.gms.maps.UiSettings (play-services-maps needs Google
// Play services): the map's UI switches. Callers use the obfuscated a(boolean) =
// setMapToolbarEnabled and b(boolean) = setZoomControlsEnabled; both start enabled.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mapToolbarEnabled = true;
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    /** setMapToolbarEnabled. */
    public void a(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    /** setZoomControlsEnabled. */
    public void b(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
