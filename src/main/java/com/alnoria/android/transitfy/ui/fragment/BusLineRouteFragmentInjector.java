/*
 * Stores the given BusStopPresenter in a BusLineRouteFragment's package-visible presenter field,
 * replacing any earlier value.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.BusStopPresenter;

public final class BusLineRouteFragmentInjector {
   public static void injectPresenter(BusLineRouteFragment target, BusStopPresenter presenter) {
      target.presenter = presenter;
   }
}
