/*
 * Sets PdfViewerActivity's presenter field to the given ImportPresenter by direct assignment.
 */
package com.alnoria.android.transitfy.ui.activity;

import com.alnoria.android.transitfy.ui.presenter.ImportPresenter;

public final class PdfViewerActivityInjector {
  public static void injectPresenter(PdfViewerActivity instance, ImportPresenter presenter) {
    instance.presenter = presenter;
  }
}
