/*
 * Connects SubwayLineArrivalTimeViewModel.ViewHolder to its six TextViews: the line badge, the
 * destination, and a minutes text plus a clock time for each of two arrivals. The constructor
 * finds each view by id in source, and unbind clears the holder fields once.
 */
package com.alnoria.android.transitfy.ui.model.subway;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alnoria.android.transitfy.R;

public class SubwayLineArrivalTimeViewModel$ViewHolder_ViewBinding implements Unbinder {
  private com.alnoria.android.transitfy.ui.model.subway.SubwayLineArrivalTimeViewModel.ViewHolder target;

  public SubwayLineArrivalTimeViewModel$ViewHolder_ViewBinding(SubwayLineArrivalTimeViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if its id is missing or the
    // view is not a TextView.
    target.line = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.line_code, "field 'line'", TextView.class);
    target.destino = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.route, "field 'destino'", TextView.class);
    target.firstEstimate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.first_subway_line_estimate, "field 'firstEstimate'", TextView.class);
    target.secondeEstimate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.second_subway_line_estimate, "field 'secondeEstimate'", TextView.class);
    target.firstEstimateDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.first_subway_line_estimate_date, "field 'firstEstimateDate'", TextView.class);
    target.secondeEstimateDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.second_subway_line_estimate_date, "field 'secondeEstimateDate'", TextView.class);
  }

  @Override
  public void unbind() {
    SubwayLineArrivalTimeViewModel.ViewHolder target = this.target;
    // The target is nulled before its fields, so only the first unbind gets past this check.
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
