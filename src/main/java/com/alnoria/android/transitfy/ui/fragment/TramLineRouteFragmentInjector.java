/*
 * Single static setter that stores a TramStationPresenter in a TramLineRouteFragment's
 * package-visible presenter field.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.TramStationPresenter;

public final class TramLineRouteFragmentInjector {

    public static void injectPresenter(TramLineRouteFragment instance, TramStationPresenter presenter) {
        instance.presenter = presenter;
    }
}
