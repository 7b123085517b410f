/*
 * Fills the ten view fields of NearbyTramStationFragment from a root view by resource id, and
 * clears them again on unbind.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoria.android.transitfy.R;

public class NearbyTramStationFragment_ViewBinding implements Unbinder {
  private NearbyTramStationFragment target;

  /**
   * Each lookup fails with an exception naming the field when its id is absent from source.
   */
  public NearbyTramStationFragment_ViewBinding(NearbyTramStationFragment target, View source) {
    this.target = target;

    target.pgLoadStations = Utils.findRequiredViewAsType(source, R.id.pg_stations, "field 'pgLoadStations'", ProgressBar.class);
    target.rvNearstations = Utils.findRequiredViewAsType(source, R.id.rv_near_stations, "field 'rvNearstations'", RecyclerView.class);
    target.bottomSheetLayout = Utils.findRequiredView(source, R.id.bottomSheetTramStations, "field 'bottomSheetLayout'");
    target.lyRootNearTramStation = Utils.findRequiredView(source, R.id.ly_root_near_tram_station, "field 'lyRootNearTramStation'");
    target.stationCodeContainer = Utils.findRequiredView(source, R.id.station_code_container, "field 'stationCodeContainer'");
    target.stationName = Utils.findRequiredViewAsType(source, R.id.tram_station_name, "field 'stationName'", TextView.class);
    target.stationLines = Utils.findRequiredViewAsType(source, R.id.tram_station_lines, "field 'stationLines'", TextView.class);
    target.stationDistance = Utils.findRequiredViewAsType(source, R.id.tv_station_distance, "field 'stationDistance'", TextView.class);
    target.fabLocation = Utils.findRequiredViewAsType(source, R.id.fabLocation, "field 'fabLocation'", FloatingActionButton.class);
    target.emptyTramStations = Utils.findRequiredViewAsType(source, R.id.tv_empty_tram_station, "field 'emptyTramStations'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyTramStationFragment target = this.target;
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binding holds no reference to
    // the fragment afterwards.
    this.target = null;

    // Nulling the views lets them be released while the fragment itself lives on.
    target.pgLoadStations = null;
    target.rvNearstations = null;
    target.bottomSheetLayout = null;
    target.lyRootNearTramStation = null;
    target.stationCodeContainer = null;
    target.stationName = null;
    target.stationLines = null;
    target.stationDistance = null;
    target.fabLocation = null;
    target.emptyTramStations = null;
  }
}
