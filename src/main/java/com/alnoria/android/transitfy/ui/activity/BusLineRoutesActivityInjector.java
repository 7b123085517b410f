/*
 * Sets BusLineRoutesActivity's presenter field to the given BusStopDetailPresenter by direct
 * assignment.
 */
package com.alnoria.android.transitfy.ui.activity;

import com.alnoria.android.transitfy.ui.presenter.BusStopDetailPresenter;

public final class BusLineRoutesActivityInjector {
  public static void injectPresenter(BusLineRoutesActivity instance, BusStopDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
