/*
 * Binds the five views of a favorite tram station row onto the matching ViewHolder fields by id at
 * construction, and nulls them all on unbind, which is allowed only once.
 */
package com.alnoria.android.transitfy.ui.model.tram;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class FavoriteTramStationViewModel$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteTramStationViewModel.ViewHolder target;

  public FavoriteTramStationViewModel$ViewHolder_ViewBinding(
      FavoriteTramStationViewModel.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView returns a plain View and throws if the id is missing; the AsType calls also
    // check that the view is a TextView.
    target.lyStationRoot = Utils.findRequiredView(source, R.id.ly_tram_station_root, "field 'lyStationRoot'");
    target.lyStation = Utils.findRequiredView(source, R.id.ly_tram_station, "field 'lyStation'");
    target.stationCodeContainer = Utils.findRequiredView(source, R.id.station_code_container, "field 'stationCodeContainer'");
    target.stationName = Utils.findRequiredViewAsType(source, R.id.tram_station_name, "field 'stationName'", TextView.class);
    target.stationLines = Utils.findRequiredViewAsType(source, R.id.tram_station_lines, "field 'stationLines'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteTramStationViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw rather than touch the detached
    // holder.
    this.target = null;

    target.lyStationRoot = null;
    target.lyStation = null;
    target.stationCodeContainer = null;
    target.stationName = null;
    target.stationLines = null;
  }
}
