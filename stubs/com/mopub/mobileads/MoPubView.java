/*
 * Stand-in for the MoPub SDK's com.mopub.mobileads.MoPubView (ad network: not rebuilt). A plain view:
 * loadAd reports a loaded banner to the listener on the main thread when an ad unit id is set, and a
 * failed one when none is or when the stand-in was told to fail loads (failLoads, stand-in only).
 */
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    private static volatile MoPubErrorCode failure;

    private String adUnitId;
    private DefaultBannerAdListener listener;
    private boolean destroyed;

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ad network's answer to later loads (stand-in only): this error, or null to fill them. */
    public static void failLoads(MoPubErrorCode errorCode) {
        failure = errorCode;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setBannerAdListener(DefaultBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            MoPubErrorCode error = failure;
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onBannerFailed(this, MoPubErrorCode.INTERNAL_ERROR);
            } else if (error != null) {
                listener.onBannerFailed(this, error);
            } else {
                listener.onBannerLoaded(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
