/*
 * Connects the four view fields of SchemasFragment to the inflated layout and later releases them.
 * The constructor looks up each view by id in source, and the quoted text names the field being
 * bound. unbind nulls the fields and the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class SchemasFragment_ViewBinding implements Unbinder {
  private SchemasFragment target;

  public SchemasFragment_ViewBinding(SchemasFragment target, View source) {
    this.target = target;

    target.rvSchemas = Utils.findRequiredViewAsType(source, R.id.rv_schemas, "field 'rvSchemas'", RecyclerView.class);
    target.pgLoadSchemas = Utils.findRequiredViewAsType(source, R.id.pg_load_schemas, "field 'pgLoadSchemas'", ProgressBar.class);
    // The empty view is a plain View field, so it is looked up without a type check.
    target.lyEmptyView = Utils.findRequiredView(source, R.id.ly_empty_view, "field 'lyEmptyView'");
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.cl_schemas, "field 'lyRoot'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SchemasFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSchemas = null;
    target.pgLoadSchemas = null;
    target.lyEmptyView = null;
    target.lyRoot = null;
  }
}
