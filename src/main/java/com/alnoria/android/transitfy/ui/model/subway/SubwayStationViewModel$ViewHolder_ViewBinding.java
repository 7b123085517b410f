/*
 * Binds a subway station row's three views onto its ViewHolder's fields by resource id at
 * construction, and clears them again on unbind. Unbind may run only once per binding instance.
 */
package com.alnoria.android.transitfy.ui.model.subway;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class SubwayStationViewModel$ViewHolder_ViewBinding implements Unbinder {
  private SubwayStationViewModel.ViewHolder target;

  public SubwayStationViewModel$ViewHolder_ViewBinding(SubwayStationViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view, and the typed variants also
    // check that the view is a TextView.
    target.stationCodeContainer = Utils.findRequiredView(source, R.id.station_code_container, "field 'stationCodeContainer'");
    target.stationName = Utils.findRequiredViewAsType(source, R.id.subway_station_name, "field 'stationName'", TextView.class);
    target.stationLines = Utils.findRequiredViewAsType(source, R.id.subway_station_lines, "field 'stationLines'", TextView.class);
  }

  @Override
  public void unbind() {
    SubwayStationViewModel.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stationCodeContainer = null;
    target.stationName = null;
    target.stationLines = null;
  }
}
