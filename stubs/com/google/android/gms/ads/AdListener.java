/*
 * Stand-in for AdMob's com.google.android.gms.ads.AdListener (play-services-ads is not served here and
 * needs Google Play services). a() is onAdLoaded under the name the app's code uses.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
