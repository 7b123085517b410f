/*
 * Base for fragments that get Dagger injection on attach, log a screen view on create, inflate a
 * subclass layout and show one banner ad, trying AdMob first and falling back to MoPub.
 * onCreateView inflates, binds views, starts the ad load and then calls the onPostInflate hook.
 * The two banner listeners share adView and mopubView: whichever network's callback fires tears
 * down the other's view, and onDestroyView releases both. On resume and pause, reflection over the
 * subclass's declared fields attaches or detaches each NealPresenter-typed field.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.mopub.mobileads.DefaultBannerAdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.mvp.view.MvpView;

import dagger.android.DispatchingAndroidInjector;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment implements dagger.android.support.HasSupportFragmentInjector {

    /**
     * AdMob banner in the current view; null until loadAdMobBanner finds it, and null again after
     * the MoPub listener or onDestroyView releases it, which lets the next loadAdMobBanner look it
     * up again.
     */
    private AdView adView;
    /**
     * MoPub banner; both load methods look it up so either network's success callback can remove
     * it.
     */
    private MoPubView mopubView;
    /**
     * Guard for loadMoPubBanner: set once a MoPub load starts and reset to false at the end of
     * onCreateView.
     */
    private boolean mopubLoading;

    /**
     * This field and analytics are set through AdFragmentInjector during onAttach.
     */
    DispatchingAndroidInjector<Fragment> childInjector;

    AnalyticsTracker analytics;

    @Override
    public void onAttach(Context context) {
        // Injection must come first because onCreate reads analytics right after attach.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // With the instance retained, onCreate and onDestroy run once across configuration changes
        // while onCreateView and onDestroyView run for each new view, so the ad views are released
        // and looked up again per view.
        setRetainInstance(true);
        // The screen name is the runtime subclass's simple name, so each subclass logs under its
        // own name.
        analytics.logScreenView(getActivity(), getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutResId(), container, false);

        // Binding comes first so loadAds and onPostInflate see the subclass's bound views.
        ButterKnife.bind(this, rootView);

        loadAds(rootView);
        // Allow sub-classes to handle the arguments too
        onPostInflate(getArguments());

        // Runs after loadAds, so even if a MoPub load started there the flag is false again and a
        // later loadMoPubBanner call, such as from the AdMob failure callback, passes its guard.
        mopubLoading = false;

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Load an Ad on ad view, falling back to MoPub when AdMob is not available.
     *
     * @param rootView the view containing the ad to load
     */
    protected void loadAds(View rootView) {
        // A layout without the getAdViewId view makes loadAdMobBanner return false and MoPub is
        // tried at once; with that view, MoPub is tried only from the AdMob failure callback.
        if (!loadAdMobBanner(rootView)) {
            loadMoPubBanner(rootView);
        }
    }

    protected boolean loadAdMobBanner(View rootView) {
        // A non-null adView means an AdMob banner is already set up, so the method returns false
        // without loading again.
        if (adView == null) {
            adView = rootView.findViewById(getAdViewId());
            if (adView != null) {
                // Looked up here so the AdMob listener can dispose of the MoPub view even when
                // MoPub was never loaded.
                mopubView = rootView.findViewById(R.id.mopub_ad);

                AdRequest adRequest = new AdRequest.Builder()
                        .b("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();


                adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                    // When this callback fires, the MoPub banner is hidden, destroyed and dropped
                    // so only the AdMob banner stays visible.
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

                    // On failure the AdMob view is hidden and MoPub takes over, using the rootView
                    // captured from the enclosing call.
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        adView.setVisibility(View.GONE);

                        loadMoPubBanner(rootView);
                    }
                });

                // Start loading the ad in the background.
                adView.loadAd(adRequest);
                // true tells loadAds that AdMob loading started, so it skips the direct MoPub
                // call.
                return true;
            }
        }
        return false;
    }

    protected boolean loadMoPubBanner(View root) {
        // Proceeds when no MoPub view is known or no load is marked as running; loadAdMobBanner
        // has usually set mopubView already, so in that path the flag alone decides.
        if (mopubView == null || !mopubLoading) {
            mopubView = root.findViewById(R.id.mopub_ad);
            if (mopubView != null) {
                mopubView.setAdUnitId(getString(R.string.ad_unit_mopub_key));
                mopubView.setBannerAdListener(new DefaultBannerAdListener() {
                    // Mirror of the AdMob listener: on a MoPub load the AdMob banner is hidden,
                    // its c method is called and the reference is dropped.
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

                    // Failure only hides the MoPub view; no further fallback follows.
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
                // Marks the load so repeat calls are ignored until onCreateView resets the flag.
                mopubLoading = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Subclasses override this to point the AdMob lookup at another view id.
     */
    protected int getAdViewId() {
        return R.id.adView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Both banners are released and nulled so the next onCreateView looks them up in the new
        // view instead of reusing views from the destroyed one.
        if (mopubView != null) {
            mopubView.destroy();
            mopubView = null;
        }

        if (adView != null) {
            adView.c();
            adView = null;
        }
    }

    /**
     * Hook called in onResume after the presenter fields have been attached; runs only for MvpView
     * subclasses.
     */
    protected void onPresentersAttached() {
        // No-op
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.a();
        }

        // Attach the view to the presenter(s)
        if (MvpView.class.isAssignableFrom(getClass())) {
            // getDeclaredFields covers only fields declared by the runtime subclass, not inherited
            // ones; each field whose type is NealPresenter or a subtype is read and attached to
            // this fragment.
            Field[] fields = getClass().getDeclaredFields();
            if (fields != null) {
                for (int i = 0; i < fields.length; i++) {
                    if (NealPresenter.class.isAssignableFrom(fields[i].getType())) {
                        try {
                            Object presenter = fields[i].get(this);
                            NealPresenter mvpPresenter = (NealPresenter) presenter;
                            mvpPresenter.attachView((MvpView) this);
                        } catch (IllegalAccessException e) {
                            // A field this class cannot read is reported and skipped, and the loop
                            // goes on with the rest.
                            e.printStackTrace();
                        }
                    }
                }
                onPresentersAttached();
            }
        }

    }

    @Override
    public void onPause() {

        if (adView != null) {
            adView.b();
        }

        super.onPause();

        // Detach from the presenter(s)
        Field[] fields = getClass().getDeclaredFields();
        // Unlike onResume there is no MvpView check here, so presenter fields are detached for any
        // subclass.
        if (fields != null) {
            for (int i = 0; i < fields.length; i++) {
                if (NealPresenter.class.isAssignableFrom(fields[i].getType())) {
                    try {
                        Object presenter = fields[i].get(this);
                        NealPresenter mvpPresenter = (NealPresenter) presenter;
                        mvpPresenter.detachView();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.c();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
        // Null until onAttach has run the injection.
        return childInjector;
    }

    /**
     * Layout that onCreateView inflates for each new view.
     */
    protected abstract int getLayoutResId();

    /**
     * Receives getArguments(), which is null when no arguments were set; runs after binding and ad
     * loading.
     */
    protected void onPostInflate(Bundle arguments) {
        // Implement it to do some post inflate work
    }

    /**
     * The context of the activity hosting this fragment.
     */
    protected Context getHostContext() {
        // getContext returns null while the fragment is not attached.
        return getContext();
    }

}
