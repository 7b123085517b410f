/*
 * Binds a BusLineViewModel.ViewHolder to its row. The constructor finds the line number, line name
 * and route-count TextViews in source by id and stores them, throwing if any is missing. unbind
 * nulls the three fields and may run only once; a second call throws IllegalStateException.
 */
package com.alnoria.android.transitfy.ui.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class BusLineViewModel$ViewHolder_ViewBinding implements Unbinder {
  private BusLineViewModel.ViewHolder target;

  public BusLineViewModel$ViewHolder_ViewBinding(BusLineViewModel.ViewHolder target,
      View source) {
    this.target = target;

    target.lineNumber = Utils.findRequiredViewAsType(source, R.id.line_number, "field 'lineNumber'", TextView.class);
    target.lineName = Utils.findRequiredViewAsType(source, R.id.line_name, "field 'lineName'", TextView.class);
    target.lineRoutes = Utils.findRequiredViewAsType(source, R.id.line_route_number, "field 'lineRoutes'", TextView.class);
  }

  @Override
  public void unbind() {
    BusLineViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineNumber = null;
    target.lineName = null;
    target.lineRoutes = null;
  }
}
