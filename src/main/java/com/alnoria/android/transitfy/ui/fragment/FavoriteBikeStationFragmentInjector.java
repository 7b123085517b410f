/*
 * Stores the given FavoriteBikeStationPresenter in a FavoriteBikeStationFragment's package-visible
 * presenter field, replacing any earlier value.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.FavoriteBikeStationPresenter;

public final class FavoriteBikeStationFragmentInjector {
   public static void injectPresenter(FavoriteBikeStationFragment target, FavoriteBikeStationPresenter presenter) {
      target.presenter = presenter;
   }
}
