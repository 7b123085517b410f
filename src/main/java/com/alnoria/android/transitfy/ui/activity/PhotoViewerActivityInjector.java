/*
 * Sets PhotoViewerActivity's presenter field to the given ExportPresenter by direct assignment.
 */
package com.alnoria.android.transitfy.ui.activity;

import com.alnoria.android.transitfy.ui.presenter.ExportPresenter;

public final class PhotoViewerActivityInjector {
  public static void injectPresenter(PhotoViewerActivity instance, ExportPresenter presenter) {
    instance.presenter = presenter;
  }
}
