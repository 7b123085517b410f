/*
 * Sets TramLineRoutesActivity's presenter field to the given TramLinePresenter by direct
 * assignment.
 */
package com.alnoria.android.transitfy.ui.activity;

import com.alnoria.android.transitfy.ui.presenter.TramLinePresenter;

public final class TramLineRoutesActivityInjector {
  public static void injectPresenter(TramLineRoutesActivity instance, TramLinePresenter presenter) {
    instance.presenter = presenter;
  }
}
