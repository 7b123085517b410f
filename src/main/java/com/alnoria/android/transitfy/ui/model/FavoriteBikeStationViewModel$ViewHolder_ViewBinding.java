/*
 * Finds the five views of a favorite bike station row by resource id in the source view and
 * assigns them to the holder, then nulls them on unbind. The root and station layouts are plain
 * Views fetched without a type check, while the three text fields are checked as TextView.
 */
package com.alnoria.android.transitfy.ui.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alnoria.android.transitfy.R;

public class FavoriteBikeStationViewModel$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteBikeStationViewModel.ViewHolder target;

  public FavoriteBikeStationViewModel$ViewHolder_ViewBinding(FavoriteBikeStationViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // Any missing id makes the lookup throw, naming the field in its message.
    target.lyRoot = butterknife.internal.Utils.findRequiredView(source, R.id.ly_bike_station_root, "field 'lyRoot'");
    target.lyBikeStation = butterknife.internal.Utils.findRequiredView(source, R.id.ly_bike_station, "field 'lyBikeStation'");
    target.stationNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bike_station_number, "field 'stationNumber'", TextView.class);
    target.stationName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bike_station_name, "field 'stationName'", TextView.class);
    target.tvTotalTerminals = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bike_station_total_terminals, "field 'tvTotalTerminals'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteBikeStationViewModel.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyRoot = null;
    target.lyBikeStation = null;
    target.stationNumber = null;
    target.stationName = null;
    target.tvTotalTerminals = null;
  }
}
