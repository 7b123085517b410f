/*
 * Connects the fragment's annotated view fields to views looked up by id in the inflated layout,
 * and unbind sets them back to null. The constructor must run after inflation with the layout root
 * as source, and unbind may run only once per binding.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoria.android.transitfy.R;

public class NearbySubwayStationFragment_ViewBinding implements Unbinder {
  private NearbySubwayStationFragment target;

  /**
   * Each lookup throws an exception naming the field when its id is absent from source, so the
   * layout must contain all ten ids.
   */
  public NearbySubwayStationFragment_ViewBinding(NearbySubwayStationFragment target, View source) {
    this.target = target;

    target.pgLoadStations = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pg_stations, "field 'pgLoadStations'", ProgressBar.class);
    target.rvNearstations = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_near_stations, "field 'rvNearstations'", RecyclerView.class);
    target.bottomSheetLayout = butterknife.internal.Utils.findRequiredView(source, R.id.bottomSheetSubwayStations, "field 'bottomSheetLayout'");
    target.lyRootNearSubwayStation = butterknife.internal.Utils.findRequiredView(source, R.id.ly_root_near_subway_station, "field 'lyRootNearSubwayStation'");
    target.stationCodeContainer = butterknife.internal.Utils.findRequiredView(source, R.id.station_code_container, "field 'stationCodeContainer'");
    target.stationName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subway_station_name, "field 'stationName'", TextView.class);
    target.stationLines = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subway_station_lines, "field 'stationLines'", TextView.class);
    target.stationDistance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_station_distance, "field 'stationDistance'", TextView.class);
    target.fabLocation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fabLocation, "field 'fabLocation'", FloatingActionButton.class);
    target.emptySubwayStations = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_empty_subway_station, "field 'emptySubwayStations'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbySubwayStationFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once the view is gone.
    target.pgLoadStations = null;
    target.rvNearstations = null;
    target.bottomSheetLayout = null;
    target.lyRootNearSubwayStation = null;
    target.stationCodeContainer = null;
    target.stationName = null;
    target.stationLines = null;
    target.stationDistance = null;
    target.fabLocation = null;
    target.emptySubwayStations = null;
  }
}
