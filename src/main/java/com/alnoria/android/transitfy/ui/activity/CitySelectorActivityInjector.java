/*
 * Sets CitySelectorActivity's presenter field to the given CityListPresenter by direct assignment.
 */
package com.alnoria.android.transitfy.ui.activity;

import com.alnoria.android.transitfy.ui.presenter.CityListPresenter;

public final class CitySelectorActivityInjector {
  public static void injectPresenter(CitySelectorActivity instance, CityListPresenter presenter) {
    instance.presenter = presenter;
  }
}
