/*
 * Wires a BikeStationViewModel.ViewHolder to its row layout. The constructor looks up four
 * required TextViews in source by id and stores them in the holder's fields, and unbind later
 * clears those same fields. ButterKnife.bind in the holder's constructor runs this constructor, so
 * the layout must contain all four ids.
 */
package com.alnoria.android.transitfy.ui.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class BikeStationViewModel$ViewHolder_ViewBinding implements Unbinder {
  private BikeStationViewModel.ViewHolder target;

  public BikeStationViewModel$ViewHolder_ViewBinding(BikeStationViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field if the id is absent or the
    // view is not a TextView, so a layout mismatch shows up as soon as a row is bound.
    target.stationNumber = Utils.findRequiredViewAsType(source, R.id.bike_station_number, "field 'stationNumber'", TextView.class);
    target.stationName = Utils.findRequiredViewAsType(source, R.id.bike_station_name, "field 'stationName'", TextView.class);
    target.stationDistance = Utils.findRequiredViewAsType(source, R.id.tv_station_distance, "field 'stationDistance'", TextView.class);
    target.bikesDetails = Utils.findRequiredViewAsType(source, R.id.bikes_details, "field 'bikesDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    BikeStationViewModel.ViewHolder target = this.target;
    // unbind may run only once: target is nulled before the fields are cleared, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stationNumber = null;
    target.stationName = null;
    target.stationDistance = null;
    target.bikesDetails = null;
  }
}
