/*
 * Connects a BusLineArrivalTimeViewModel.ViewHolder to its row. The constructor finds the line
 * badge, the route label and two pairs of estimate and time TextViews in source by id and assigns
 * them to the holder. unbind nulls all six fields. The constructor runs from ButterKnife.bind in
 * the holder's constructor, so the layout must provide every id.
 */
package com.alnoria.android.transitfy.ui.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class BusLineArrivalTimeViewModel$ViewHolder_ViewBinding implements Unbinder {
  private BusLineArrivalTimeViewModel.ViewHolder target;

  public BusLineArrivalTimeViewModel$ViewHolder_ViewBinding(
      BusLineArrivalTimeViewModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView; the message names the
    // field that failed.
    target.line = Utils.findRequiredViewAsType(source, R.id.line_number, "field 'line'", TextView.class);
    target.destino = Utils.findRequiredViewAsType(source, R.id.route, "field 'destino'", TextView.class);
    target.firstEstimate = Utils.findRequiredViewAsType(source, R.id.first_bus_line_estimate, "field 'firstEstimate'", TextView.class);
    target.secondeEstimate = Utils.findRequiredViewAsType(source, R.id.second_bus_line_estimate, "field 'secondeEstimate'", TextView.class);
    target.firstEstimateDate = Utils.findRequiredViewAsType(source, R.id.first_bus_line_estimate_date, "field 'firstEstimateDate'", TextView.class);
    target.secondeEstimateDate = Utils.findRequiredViewAsType(source, R.id.second_bus_line_estimate_date, "field 'secondeEstimateDate'", TextView.class);
  }

  @Override
  public void unbind() {
    BusLineArrivalTimeViewModel.ViewHolder target = this.target;
    // A second unbind call throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.destino = null;
    target.firstEstimate = null;
    target.secondeEstimate = null;
    target.firstEstimateDate = null;
    target.secondeEstimateDate = null;
  }
}
