/*
 * Stores the given FavoriteBusStopPresenter in a FavoriteBusStopsFragment's package-visible
 * presenter field, replacing any earlier value.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.FavoriteBusStopPresenter;

public final class FavoriteBusStopsFragmentInjector {
   public static void injectPresenter(FavoriteBusStopsFragment target, FavoriteBusStopPresenter presenter) {
      target.presenter = presenter;
   }
}
