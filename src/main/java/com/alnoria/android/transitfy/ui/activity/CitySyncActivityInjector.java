/*
 * Sets CitySyncActivity's presenter field to the given CitySynchroPresenter by direct assignment.
 */
package com.alnoria.android.transitfy.ui.activity;

import com.alnoria.android.transitfy.ui.presenter.CitySynchroPresenter;

public final class CitySyncActivityInjector {
  public static void injectPresenter(CitySyncActivity instance, CitySynchroPresenter presenter) {
    instance.presenter = presenter;
  }
}
