// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate (play-services-maps needs Google
// Play services): a camera move made by CameraUpdateFactory. GoogleMap applies it to its current
// camera: a new target, optionally a new zoom, or a box to fit (centre of the box, zoom that fits it
// into the given or the map's size minus padding; the zoom is kept when no size is known).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int width;
    private final int height;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight) {
        if (bounds == null) {
            float newZoom = Float.isNaN(zoom) ? current.zoom : clamp(zoom);
            return new CameraPosition(target, newZoom);
        }
        int w = width > 0 ? width : mapWidth;
        int h = height > 0 ? height : mapHeight;
        float newZoom = current.zoom;
        if (w - 2 * padding > 0 && h - 2 * padding > 0) {
            newZoom = fitZoom(w - 2 * padding, h - 2 * padding);
        }
        return new CameraPosition(bounds.a(), newZoom);
    }

    /** Largest zoom at which the box fits into w x h pixels (256-pixel Mercator tiles). */
    private float fitZoom(int w, int h) {
        double lngSpan = bounds.northeast.b - bounds.southwest.b;
        if (lngSpan < 0) {
            lngSpan += 360.0;
        }
        double latSpan = mercatorY(bounds.northeast.a) - mercatorY(bounds.southwest.a);
        double zoomLng = lngSpan > 0 ? log2(w * 360.0 / (256.0 * lngSpan)) : MAX_ZOOM;
        double zoomLat = latSpan > 0 ? log2(h * 2.0 * Math.PI / (256.0 * latSpan)) : MAX_ZOOM;
        return clamp((float) Math.min(zoomLng, zoomLat));
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
