/*
 * Connects SubwayLineViewModel.ViewHolder to its code, name and route-count TextViews, which are
 * found by id in the constructor and nulled by unbind.
 */
package com.alnoria.android.transitfy.ui.model.subway;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alnoria.android.transitfy.R;

public class SubwayLineViewModel$ViewHolder_ViewBinding implements Unbinder {
  private com.alnoria.android.transitfy.ui.model.subway.SubwayLineViewModel.ViewHolder target;

  public SubwayLineViewModel$ViewHolder_ViewBinding(SubwayLineViewModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view is not a TextView.
    target.lineCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.line_code, "field 'lineCode'", TextView.class);
    target.lineName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.line_name, "field 'lineName'", TextView.class);
    target.lineRoutes = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.line_route_number, "field 'lineRoutes'", TextView.class);
  }

  @Override
  public void unbind() {
    SubwayLineViewModel.ViewHolder target = this.target;
    // Only the first unbind passes, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineCode = null;
    target.lineName = null;
    target.lineRoutes = null;
  }
}
