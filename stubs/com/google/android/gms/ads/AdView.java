/*
 * Stand-in for AdMob's com.google.android.gms.ads.AdView (not served here, and it needs Google Play
 * services and the ad network). A plain view: loadAd answers the listener on the main thread with a
 * loaded banner, or with the failure the stand-in was told to give (failLoads, stand-in only), and
 * nothing more. a(), b(), c() are resume, pause and destroy under the names the app's code uses.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static volatile int failure = -1;

    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ad network's answer to later loads (stand-in only): an AdMob error code, or -1 to fill them. */
    public static void failLoads(int errorCode) {
        failure = errorCode;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            int error = failure;
            if (error >= 0) {
                listener.onAdFailedToLoad(error);
            } else {
                listener.a();
            }
        });
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
