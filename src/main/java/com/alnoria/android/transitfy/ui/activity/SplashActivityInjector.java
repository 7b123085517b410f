/*
 * Sets SplashActivity's presenter field to the given StationLoadPresenter by direct assignment.
 */
package com.alnoria.android.transitfy.ui.activity;

import com.alnoria.android.transitfy.ui.presenter.StationLoadPresenter;

public final class SplashActivityInjector {
  public static void injectPresenter(SplashActivity instance, StationLoadPresenter presenter) {
    instance.presenter = presenter;
  }
}
