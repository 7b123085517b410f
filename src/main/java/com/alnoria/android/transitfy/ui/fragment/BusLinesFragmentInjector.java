/*
 * Stores the given BusLinePresenter in a BusLinesFragment's package-visible presenter field,
 * replacing any earlier value.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.BusLinePresenter;

public final class BusLinesFragmentInjector {
   public static void injectPresenter(BusLinesFragment target, BusLinePresenter presenter) {
      target.presenter = presenter;
   }
}
