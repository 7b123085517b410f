/*
 * Sets AdderFavoriteActivity's presenter field to the given TransitStopsPresenter by a plain
 * assignment, with no checks.
 */
package com.alnoria.android.transitfy.ui.activity;

import com.alnoria.android.transitfy.ui.presenter.TransitStopsPresenter;

public final class AdderFavoriteActivityInjector {
    public static void injectAdderFavoritePresenter(AdderFavoriteActivity instance,
            TransitStopsPresenter adderFavoritePresenter) {
        instance.presenter = adderFavoritePresenter;
    }
}
