/*
 * Stores the given FavoriteTramStationsPresenter in a FavoriteTramStationFragment's
 * package-visible presenter field, replacing any earlier value.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.FavoriteTramStationsPresenter;

public final class FavoriteTramStationFragmentInjector {
   public static void injectPresenter(FavoriteTramStationFragment target, FavoriteTramStationsPresenter presenter) {
      target.presenter = presenter;
   }
}
