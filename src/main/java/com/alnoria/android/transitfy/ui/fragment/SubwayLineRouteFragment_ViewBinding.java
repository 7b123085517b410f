/*
 * Connects the root layout, station list and progress bar of SubwayLineRouteFragment to the
 * inflated layout by id. The constructor fills the three fields from source. unbind nulls them and
 * the target, so a second unbind throws IllegalStateException.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class SubwayLineRouteFragment_ViewBinding implements Unbinder {
  private SubwayLineRouteFragment target;

  public SubwayLineRouteFragment_ViewBinding(SubwayLineRouteFragment target, View source) {
    this.target = target;

    // The root layout is a plain View field, so it is looked up without a type check.
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rvRouteSubwayStations = Utils.findRequiredViewAsType(source, R.id.rv_route_subway_station, "field 'rvRouteSubwayStations'", RecyclerView.class);
    target.pgLoadRoute = Utils.findRequiredViewAsType(source, R.id.pg_load_route, "field 'pgLoadRoute'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SubwayLineRouteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.rvRouteSubwayStations = null;
    target.pgLoadRoute = null;
  }
}
