/*
 * Fills the single line-number TextView of a line badge holder from its layout by resource id, and
 * unbind sets it back to null. A second unbind throws IllegalStateException because the first call
 * clears target.
 */
package com.alnoria.android.transitfy.ui.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class LineBusStopViewModel$ViewHolder_ViewBinding implements Unbinder {
  private LineBusStopViewModel.ViewHolder target;

  public LineBusStopViewModel$ViewHolder_ViewBinding(LineBusStopViewModel.ViewHolder target, View source) {
    this.target = target;

    target.lineNumber = Utils.findRequiredViewAsType(source, R.id.line_number, "field 'lineNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    LineBusStopViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineNumber = null;
  }
}
