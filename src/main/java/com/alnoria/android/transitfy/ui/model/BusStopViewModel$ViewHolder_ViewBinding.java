/*
 * Binds a BusStopViewModel.ViewHolder to its row. The constructor finds the stop number, stop name
 * and lines TextViews in source by id and stores them in the holder, throwing if any is missing or
 * of another type. unbind nulls the three fields, and calling it a second time throws
 * IllegalStateException.
 */
package com.alnoria.android.transitfy.ui.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class BusStopViewModel$ViewHolder_ViewBinding implements Unbinder {
  private BusStopViewModel.ViewHolder target;

  public BusStopViewModel$ViewHolder_ViewBinding(BusStopViewModel.ViewHolder target,
      View source) {
    this.target = target;

    target.stopNumber = Utils.findRequiredViewAsType(source, R.id.bus_stop_number, "field 'stopNumber'", TextView.class);
    target.stopsName = Utils.findRequiredViewAsType(source, R.id.bus_stop_name, "field 'stopsName'", TextView.class);
    target.stopLines = Utils.findRequiredViewAsType(source, R.id.bus_stop_lines, "field 'stopLines'", TextView.class);
  }

  @Override
  public void unbind() {
    BusStopViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stopNumber = null;
    target.stopsName = null;
    target.stopLines = null;
  }
}
