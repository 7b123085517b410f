// Stand-in for Google Maps' com.google.android.gms.maps.StreetViewPanoramaView (play-services-maps
// needs Google Play services): a plain FrameLayout holding one panorama (i = StreetViewPanorama),
// handed to callbacks from the main Looper. The callers know its methods only by their obfuscated
// names: a(Bundle) = onCreate, b(Bundle) = onSaveInstanceState, a(f) = getStreetViewPanoramaAsync,
// a() = onResume, b() = onPause, c() = onDestroy, d() = onLowMemory.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StreetViewPanoramaView extends FrameLayout {

    private final i panorama = new i();
    private boolean resumed;

    public StreetViewPanoramaView(Context context) {
        super(context);
    }

    public StreetViewPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StreetViewPanoramaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
    }

    /** onSaveInstanceState. */
    public void b(Bundle outState) {
    }

    /** getStreetViewPanoramaAsync. */
    public void a(final f callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(panorama);
            }
        });
    }

    /** onResume. */
    public void a() {
        resumed = true;
    }

    /** onPause. */
    public void b() {
        resumed = false;
    }

    /** onDestroy. */
    public void c() {
        resumed = false;
    }

    /** onLowMemory. */
    public void d() {
    }

    public boolean isResumed() {
        return resumed;
    }

    /** The panorama handed to callbacks. */
    public i getPanorama() {
        return panorama;
    }
}
