/*
 * Stores the given NearbyStationsPresenter in a BikeStationsFragment's package-visible presenter
 * field, replacing any earlier value.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.NearbyStationsPresenter;

public final class BikeStationsFragmentInjector {
   public static void injectPresenter(BikeStationsFragment target, NearbyStationsPresenter presenter) {
      target.presenter = presenter;
   }
}
