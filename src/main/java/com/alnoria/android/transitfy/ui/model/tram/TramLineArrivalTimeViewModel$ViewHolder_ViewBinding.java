/*
 * Binds the six views of a tram line arrival row onto the ViewHolder fields at construction: the
 * line badge, the route text, and two estimates that each show minutes and a clock time. It nulls
 * them on unbind, which may run only once.
 */
package com.alnoria.android.transitfy.ui.model.tram;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class TramLineArrivalTimeViewModel$ViewHolder_ViewBinding implements Unbinder {
  private TramLineArrivalTimeViewModel.ViewHolder target;

  public TramLineArrivalTimeViewModel$ViewHolder_ViewBinding(
      TramLineArrivalTimeViewModel.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at construction if the id is missing or the view is not a TextView.
    target.line = Utils.findRequiredViewAsType(source, R.id.line_code, "field 'line'", TextView.class);
    target.destino = Utils.findRequiredViewAsType(source, R.id.route, "field 'destino'", TextView.class);
    target.firstEstimate = Utils.findRequiredViewAsType(source, R.id.first_tram_line_estimate, "field 'firstEstimate'", TextView.class);
    target.secondeEstimate = Utils.findRequiredViewAsType(source, R.id.second_tram_line_estimate, "field 'secondeEstimate'", TextView.class);
    target.firstEstimateDate = Utils.findRequiredViewAsType(source, R.id.first_tram_line_estimate_date, "field 'firstEstimateDate'", TextView.class);
    target.secondeEstimateDate = Utils.findRequiredViewAsType(source, R.id.second_tram_line_estimate_date, "field 'secondeEstimateDate'", TextView.class);
  }

  @Override
  public void unbind() {
    TramLineArrivalTimeViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.line = null;
    target.destino = null;
    target.firstEstimate = null;
    target.secondeEstimate = null;
    target.firstEstimateDate = null;
    target.secondeEstimateDate = null;
  }
}
