/*
 * Single static setter that stores a StationSearchPresenter in a SubwayLineRouteFragment's
 * package-visible presenter field.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.StationSearchPresenter;

public final class SubwayLineRouteFragmentInjector {

    public static void injectPresenter(SubwayLineRouteFragment instance, StationSearchPresenter presenter) {
        instance.presenter = presenter;
    }
}
