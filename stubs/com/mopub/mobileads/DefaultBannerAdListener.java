/*
 * Stand-in for the MoPub SDK's com.mopub.mobileads.DefaultBannerAdListener (ad network: not rebuilt).
 */
package com.mopub.mobileads;

public class DefaultBannerAdListener {
    public void onBannerLoaded(MoPubView banner) {
    }

    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
    }

    public void onBannerClicked(MoPubView banner) {
    }

    public void onBannerExpanded(MoPubView banner) {
    }

    public void onBannerCollapsed(MoPubView banner) {
    }
}
