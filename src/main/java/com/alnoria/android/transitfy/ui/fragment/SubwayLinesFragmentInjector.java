/*
 * Single static setter that stores a LineListPresenter in a SubwayLinesFragment's package-visible
 * presenter field.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.LineListPresenter;

public final class SubwayLinesFragmentInjector {

    public static void injectPresenter(SubwayLinesFragment instance, LineListPresenter presenter) {
        instance.presenter = presenter;
    }
}
