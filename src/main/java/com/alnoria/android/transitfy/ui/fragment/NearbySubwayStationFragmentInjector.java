/*
 * Single static setter that stores a NearSubwayStationPresenter in a NearbySubwayStationFragment's
 * package-visible presenter field.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.NearSubwayStationPresenter;

public final class NearbySubwayStationFragmentInjector {

    public static void injectPresenter(NearbySubwayStationFragment instance, NearSubwayStationPresenter presenter) {
        instance.presenter = presenter;
    }
}
