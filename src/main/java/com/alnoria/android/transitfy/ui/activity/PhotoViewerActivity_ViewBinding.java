/*
 * Binds PhotoViewerActivity's photoView and lyRoot from the root view, and throws if either id is
 * absent. unbind nulls both fields. It clears target first, so a second call throws
 * IllegalStateException.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.alnoria.android.transitfy.R;

public class PhotoViewerActivity_ViewBinding implements Unbinder {
  private PhotoViewerActivity target;

  public PhotoViewerActivity_ViewBinding(PhotoViewerActivity target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.lyRoot = Utils.findRequiredView(source, R.id.ly_root, "field 'lyRoot'");
  }

  @Override
  public void unbind() {
    PhotoViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.lyRoot = null;
  }
}
