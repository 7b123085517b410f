/*
 * Sets TramStationActivity's presenter field to the given TramStationDetailPresenter by direct
 * assignment.
 */
package com.alnoria.android.transitfy.ui.activity;

import com.alnoria.android.transitfy.ui.presenter.TramStationDetailPresenter;

public final class TramStationActivityInjector {
  public static void injectPresenter(TramStationActivity instance, TramStationDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
