// Stand-in for Google Maps' com.google.android.gms.maps.MapView (play-services-maps needs Google Play
// services): a plain FrameLayout holding one GoogleMap, handed to getMapAsync callbacks from the main
// Looper. The callers know its methods only by their obfuscated names: a(Bundle) = onCreate,
// b(Bundle) = onSaveInstanceState (both keep the camera), a(OnMapReadyCallback) = getMapAsync,
// a() = onResume, b() = onPause, c() = onStart, d() = onStop, e() = onDestroy, f() = onLowMemory.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class MapView extends FrameLayout {

    private static final String KEY_LAT = "MapView.camera.lat";
    private static final String KEY_LNG = "MapView.camera.lng";
    private static final String KEY_ZOOM = "MapView.camera.zoom";

    private final GoogleMap map;
    private boolean resumed;

    public MapView(Context context) {
        this(context, null, 0);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.map = new GoogleMap();
    }

    MapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
    }

    /** onCreate: restores the camera saved by b(Bundle). */
    public void a(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            LatLng target = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG));
            map.setCameraPosition(new CameraPosition(target, savedInstanceState.getFloat(KEY_ZOOM)));
        }
    }

    /** onSaveInstanceState: saves the camera. */
    public void b(Bundle outState) {
        CameraPosition position = map.a();
        outState.putDouble(KEY_LAT, position.a.a);
        outState.putDouble(KEY_LNG, position.a.b);
        outState.putFloat(KEY_ZOOM, position.zoom);
    }

    /** getMapAsync. */
    public void a(OnMapReadyCallback callback) {
        map.deliver(callback);
    }

    /** onResume. */
    public void a() {
        resumed = true;
    }

    /** onPause. */
    public void b() {
        resumed = false;
    }

    /** onStart. */
    public void c() {
    }

    /** onStop. */
    public void d() {
    }

    /** onDestroy. */
    public void e() {
        resumed = false;
    }

    /** onLowMemory. */
    public void f() {
    }

    public boolean isResumed() {
        return resumed;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.setSize(w, h);
    }
}
