/*
 * Looks up the schema row's name TextView and background ImageView by resource id, assigns them to
 * the holder, and throws if either id is missing from the layout. unbind clears both fields and
 * throws IllegalStateException on a second call because it nulls its target first.
 */
package com.alnoria.android.transitfy.ui.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class SchemaViewModel$ViewHolder_ViewBinding implements Unbinder {
  private SchemaViewModel.ViewHolder target;

  public SchemaViewModel$ViewHolder_ViewBinding(SchemaViewModel.ViewHolder target, View source) {
    this.target = target;

    target.schemaName = Utils.findRequiredViewAsType(source, R.id.tv_schema_name, "field 'schemaName'", TextView.class);
    target.schemaBackground = Utils.findRequiredViewAsType(source, R.id.iv_schema_background, "field 'schemaBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    SchemaViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schemaName = null;
    target.schemaBackground = null;
  }
}
