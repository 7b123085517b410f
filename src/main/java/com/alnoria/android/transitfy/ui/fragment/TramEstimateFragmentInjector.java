/*
 * Single static setter that stores a TramLineArrivalsPresenter in a TramEstimateFragment's
 * package-visible presenter field.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.TramLineArrivalsPresenter;

public final class TramEstimateFragmentInjector {

    public static void injectPresenter(TramEstimateFragment instance, TramLineArrivalsPresenter presenter) {
        instance.presenter = presenter;
    }
}
