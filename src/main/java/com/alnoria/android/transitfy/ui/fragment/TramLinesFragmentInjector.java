/*
 * Single static setter that stores a TramLinesPresenter in a TramLinesFragment's package-visible
 * presenter field.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.TramLinesPresenter;

public final class TramLinesFragmentInjector {

    public static void injectPresenter(TramLinesFragment instance, TramLinesPresenter presenter) {
        instance.presenter = presenter;
    }
}
