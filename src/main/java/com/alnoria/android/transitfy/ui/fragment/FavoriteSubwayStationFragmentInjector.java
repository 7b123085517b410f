/*
 * Stores the given FavoriteSubwayStationPresenter in a FavoriteSubwayStationFragment's
 * package-visible presenter field, replacing any earlier value.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.FavoriteSubwayStationPresenter;

public final class FavoriteSubwayStationFragmentInjector {
   public static void injectPresenter(FavoriteSubwayStationFragment target, FavoriteSubwayStationPresenter presenter) {
      target.presenter = presenter;
   }
}
