/*
 * Sets SubwayLineRoutesActivity's presenter field to the given LineStationPresenter by direct
 * assignment.
 */
package com.alnoria.android.transitfy.ui.activity;

import com.alnoria.android.transitfy.ui.presenter.LineStationPresenter;

public final class SubwayLineRoutesActivityInjector {
  public static void injectPresenter(SubwayLineRoutesActivity instance, LineStationPresenter presenter) {
    instance.presenter = presenter;
  }
}
