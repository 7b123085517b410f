/*
 * Stores the given BikeStationPresenter in a BikeStationDetailFragment's package-visible presenter
 * field, replacing any earlier value.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.BikeStationPresenter;

public final class BikeStationDetailFragmentInjector {
   public static void injectPresenter(BikeStationDetailFragment target, BikeStationPresenter presenter) {
      target.presenter = presenter;
   }
}
