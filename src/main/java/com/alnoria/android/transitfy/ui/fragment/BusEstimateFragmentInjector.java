/*
 * Stores the given BusLineArrivalTimePresenter in a BusEstimateFragment's package-visible
 * presenter field, replacing any earlier value.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.BusLineArrivalTimePresenter;

public final class BusEstimateFragmentInjector {
   public static void injectPresenter(BusEstimateFragment target, BusLineArrivalTimePresenter presenter) {
      target.presenter = presenter;
   }
}
