/*
 * Sets HomeActivity's presenter field to the given CityPresenter by direct assignment.
 */
package com.alnoria.android.transitfy.ui.activity;

import com.alnoria.android.transitfy.ui.presenter.CityPresenter;

public final class HomeActivityInjector {
  public static void injectPresenter(HomeActivity instance, CityPresenter presenter) {
    instance.presenter = presenter;
  }
}
