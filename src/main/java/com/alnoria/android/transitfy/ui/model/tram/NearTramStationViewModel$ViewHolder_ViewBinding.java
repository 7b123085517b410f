/*
 * Binds a nearby tram station row's code badge, name, line list and distance views onto its
 * ViewHolder fields at construction. It clears all four on unbind, which throws if repeated.
 */
package com.alnoria.android.transitfy.ui.model.tram;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class NearTramStationViewModel$ViewHolder_ViewBinding implements Unbinder {
  private NearTramStationViewModel.ViewHolder target;

  public NearTramStationViewModel$ViewHolder_ViewBinding(NearTramStationViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id throws at construction, so the source view must contain all four ids.
    target.stationCodeContainer = Utils.findRequiredView(source, R.id.station_code_container, "field 'stationCodeContainer'");
    target.stationName = Utils.findRequiredViewAsType(source, R.id.tram_station_name, "field 'stationName'", TextView.class);
    target.stationLines = Utils.findRequiredViewAsType(source, R.id.tram_station_lines, "field 'stationLines'", TextView.class);
    target.stationDistance = Utils.findRequiredViewAsType(source, R.id.tv_station_distance, "field 'stationDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    NearTramStationViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stationCodeContainer = null;
    target.stationName = null;
    target.stationLines = null;
    target.stationDistance = null;
  }
}
