/*
 * Single static setter that stores a SubwayArrivalsPresenter in a SubwayEstimateFragment's
 * package-visible presenter field.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.SubwayArrivalsPresenter;

public final class SubwayEstimateFragmentInjector {

    public static void injectPresenter(SubwayEstimateFragment instance, SubwayArrivalsPresenter presenter) {
        instance.presenter = presenter;
    }
}
