/*
 * Base activity that locks portrait orientation, makes the layout's toolbar the action bar, logs a
 * screen view and shows a banner ad. An AdMob view is tried first. If the layout has none, or its
 * load fails, the MoPub banner in R.id.mopub_ad is used instead. Once loaded, the MoPub banner
 * hides and releases the AdMob view, and the AdMob listener's a callback does the reverse. Both
 * listeners and the lifecycle methods share adView and mopubView, and adShown guards repeated
 * MoPub loads.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.DefaultBannerAdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.analytics.AnalyticsTracker;

public abstract class BaseAdActivity extends BaseInjectActivity {

    private boolean adShown;
    /**
     * Set through BaseAdActivityInjector and read in onCreate, so it must be assigned before the
     * logScreenView call.
     */
    AnalyticsTracker tracker;
    private MoPubView mopubView;
    private AdView adView;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate injects fields and sets the content view, and setupToolbar, loadAd and
        // the tracker call all depend on that.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setupToolbar();
        loadAd();

        tracker.logScreenView(this, this.getClass().getSimpleName());

        // Set after loadAd, so it is false when onCreate returns even if loadAd already started
        // the MoPub banner. A later loadMopubBanner call, such as the AdMob failure fallback,
        // therefore passes its guard.
        adShown = false;
    }

    /**
     * Looks the toolbar up once and caches it, and returns null when the layout has no view with
     * getToolbarId.
     */
    protected Toolbar setupToolbar() {
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(getToolbarId());
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
        return toolbar;
    }

    // Falls back to the MoPub banner when the layout has no AdMob view
    protected void loadAd() {
        if (!loadAdView()) {
            loadMopubBanner();
        }
    }

    /**
     * Returns true only on the call that finds the AdMob view and starts its request. It returns
     * false when the layout lacks the view or adView is already set, and loadAd then tries MoPub.
     */
    protected boolean loadAdView() {
        boolean shown = false;
        if (adView == null) {
            adView = (AdView) findViewById(getAdViewId());
            if (adView != null) {

                // Looked up here so the AdMob listener can hide and destroy the MoPub view.
                mopubView = (MoPubView) findViewById(R.id.mopub_ad);

                AdRequest adRequest = new AdRequest.Builder()
                        .b("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                adView.setAdListener(new AdListener() {
                    // Clearing mopubView after destroying it makes any later loadMopubBanner look
                    // the view up again before use.
                    @Override
                    public void a() {
                        super.a();
                        if (mopubView != null) {
                            mopubView.setVisibility(View.GONE);
                            mopubView.destroy();
                            mopubView = null;
                        }
                        adView.setVisibility(View.VISIBLE);
                    }

                    // Hides the AdMob slot and falls back to MoPub; the fallback's guard passes
                    // because onCreate left adShown false.
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        adView.setVisibility(View.GONE);
                        loadMopubBanner();
                    }

                });
                adView.loadAd(adRequest);
                shown = true;
            }
        }
        return shown;
    }

    /**
     * Runs when no MoPub view is cached or adShown is false. Returns true only when R.id.mopub_ad
     * exists and its load was started, and false otherwise.
     */
    protected boolean loadMopubBanner() {

        if (mopubView == null || !adShown) {
            mopubView = (MoPubView) findViewById(R.id.mopub_ad);

            if (mopubView != null) {
                mopubView.setAdUnitId(getString(R.string.ad_unit_mopub_key));
                mopubView.setBannerAdListener(new DefaultBannerAdListener() {
                    // Clearing adView here makes onPause, onResume and onDestroy skip the AdMob
                    // view from then on.
                    @Override
                    public void onBannerLoaded(MoPubView banner) {
                        super.onBannerLoaded(banner);
                        if (adView != null) {
                            adView.setVisibility(View.GONE);
                            adView.c();
                            adView = null;
                        }
                        mopubView.setVisibility(View.VISIBLE);
                    }

                    // No further fallback follows, so the ad slot simply stays hidden.
                    @Override
                    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                        super.onBannerFailed(banner, errorCode);
                        mopubView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onBannerClicked(MoPubView banner) {
                        super.onBannerClicked(banner);
                    }

                    @Override
                    public void onBannerExpanded(MoPubView banner) {
                        super.onBannerExpanded(banner);
                    }

                    @Override
                    public void onBannerCollapsed(MoPubView banner) {
                        super.onBannerCollapsed(banner);
                    }
                });
                mopubView.loadAd();
                adShown = true;
                return true;
            }
        }
        return false;

    }

    /**
     * Only the AdMob view gets these lifecycle calls; the MoPub view is destroyed only inside the
     * AdMob listener.
     */
    @Override
    protected void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.a();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.c();
        }
        super.onDestroy();
    }

    /**
     * Subclasses may override either id; if no view has it, the AdMob step falls through to MoPub,
     * or no toolbar is set.
     */
    protected int getAdViewId() {
        return R.id.adView;
    }

    protected int getToolbarId() {
        return R.id.toolbar_actionbar;
    }

}
