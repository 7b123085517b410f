/*
 * Assigns the three TextViews of a bike station row (terminal count, number and name) from the
 * layout by resource id, and throws if any id is missing. unbind nulls them and can run only once;
 * a second call finds no target and throws IllegalStateException.
 */
package com.alnoria.android.transitfy.ui.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class StandardBikeStationViewModel$ViewHolder_ViewBinding implements Unbinder {
  private StandardBikeStationViewModel.ViewHolder target;

  public StandardBikeStationViewModel$ViewHolder_ViewBinding(StandardBikeStationViewModel.ViewHolder target, View source) {
    this.target = target;

    target.tvTotalTerminals = Utils.findRequiredViewAsType(source, R.id.bike_station_total_terminals, "field 'tvTotalTerminals'", TextView.class);
    target.stationNumber = Utils.findRequiredViewAsType(source, R.id.bike_station_number, "field 'stationNumber'", TextView.class);
    target.stationName = Utils.findRequiredViewAsType(source, R.id.bike_station_name, "field 'stationName'", TextView.class);
  }

  @Override
  public void unbind() {
    StandardBikeStationViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalTerminals = null;
    target.stationNumber = null;
    target.stationName = null;
  }
}
