/*
 * Sets BusStopActivity's presenter field to the given BusStopPresenter2 by direct assignment.
 */
package com.alnoria.android.transitfy.ui.activity;

import com.alnoria.android.transitfy.ui.presenter.BusStopPresenter2;

public final class BusStopActivityInjector {
  public static void injectPresenter(BusStopActivity instance, BusStopPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
