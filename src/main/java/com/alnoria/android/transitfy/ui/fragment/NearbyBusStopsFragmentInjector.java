/*
 * Single static setter that stores a NearBusStopPresenter in a NearbyBusStopsFragment's
 * package-visible presenter field.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.NearBusStopPresenter;

public final class NearbyBusStopsFragmentInjector {

    public static void injectPresenter(NearbyBusStopsFragment instance, NearBusStopPresenter presenter) {
        instance.presenter = presenter;
    }
}
