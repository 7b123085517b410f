/*
 * Single static setter that stores a NearTramStationPresenter in a NearbyTramStationFragment's
 * package-visible presenter field.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.NearTramStationPresenter;

public final class NearbyTramStationFragmentInjector {

    public static void injectPresenter(NearbyTramStationFragment instance, NearTramStationPresenter presenter) {
        instance.presenter = presenter;
    }
}
