/*
 * Connects a favourite-stop row holder to its layout. The constructor looks up five views by
 * resource id in the given source view and assigns them to the holder's fields, and unbind clears
 * those fields again. Each lookup is required, so a layout that lacks one of the ids fails at
 * construction with a message naming the field.
 */
package com.alnoria.android.transitfy.ui.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class FavoriteBusStopViewModel$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteBusStopViewModel.ViewHolder target;

  public FavoriteBusStopViewModel$ViewHolder_ViewBinding(FavoriteBusStopViewModel.ViewHolder target, View source) {
    this.target = target;

    target.lyBusStopRoot = Utils.findRequiredView(source, R.id.ly_bus_stop_root, "field 'lyBusStopRoot'");
    target.lyBusStop = Utils.findRequiredView(source, R.id.ly_bus_stop, "field 'lyBusStop'");
    target.stopNumber = Utils.findRequiredViewAsType(source, R.id.bus_stop_number, "field 'stopNumber'", TextView.class);
    target.stopsName = Utils.findRequiredViewAsType(source, R.id.bus_stop_name, "field 'stopsName'", TextView.class);
    target.stopLines = Utils.findRequiredViewAsType(source, R.id.bus_stop_lines, "field 'stopLines'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteBusStopViewModel.ViewHolder target = this.target;
    // unbind clears target before returning, so a second call finds null and throws, and each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyBusStopRoot = null;
    target.lyBusStop = null;
    target.stopNumber = null;
    target.stopsName = null;
    target.stopLines = null;
  }
}
