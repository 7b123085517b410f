/*
 * Binds the four TextViews of a nearby-stop row (number, name, line list and distance) by resource
 * id onto the holder's fields, and throws if any id is missing from the layout. unbind nulls the
 * same four fields and clears its target reference first, so a second call throws.
 */
package com.alnoria.android.transitfy.ui.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class NearBusStopViewModel$ViewHolder_ViewBinding implements Unbinder {
  private NearBusStopViewModel.ViewHolder target;

  public NearBusStopViewModel$ViewHolder_ViewBinding(NearBusStopViewModel.ViewHolder target, View source) {
    this.target = target;

    target.stopNumber = Utils.findRequiredViewAsType(source, R.id.bus_stop_number, "field 'stopNumber'", TextView.class);
    target.stopsName = Utils.findRequiredViewAsType(source, R.id.bus_stop_name, "field 'stopsName'", TextView.class);
    target.stopLines = Utils.findRequiredViewAsType(source, R.id.bus_stop_lines, "field 'stopLines'", TextView.class);
    target.stopDistance = Utils.findRequiredViewAsType(source, R.id.tv_stop_distance, "field 'stopDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    NearBusStopViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stopNumber = null;
    target.stopsName = null;
    target.stopLines = null;
    target.stopDistance = null;
  }
}
