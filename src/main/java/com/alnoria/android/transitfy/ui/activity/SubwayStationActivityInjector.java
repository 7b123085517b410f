/*
 * Sets SubwayStationActivity's presenter field to the given StationDetailPresenter by direct
 * assignment.
 */
package com.alnoria.android.transitfy.ui.activity;

import com.alnoria.android.transitfy.ui.presenter.StationDetailPresenter;

public final class SubwayStationActivityInjector {
  public static void injectPresenter(SubwayStationActivity instance, StationDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
