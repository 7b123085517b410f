/*
 * Binds the fragment's five view fields from an inflated layout and clears them again. The
 * constructor looks up each id in the source view and writes it into the fragment, and unbind
 * nulls those fields and drops the fragment reference, so it can run only once per binding.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.view.Rings;

public class BikeStationDetailFragment_ViewBinding implements Unbinder {
  private BikeStationDetailFragment target;

  public BikeStationDetailFragment_ViewBinding(BikeStationDetailFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time rather than on first use.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fabFavorite, "field 'fab'", FloatingActionButton.class);
    target.lyRoot = Utils.findRequiredView(source, R.id.ly_root_bike_station, "field 'lyRoot'");
    target.viewRootStation = Utils.findRequiredView(source, R.id.ly_bike_detail, "field 'viewRootStation'");
    target.rings = Utils.findRequiredViewAsType(source, R.id.rings, "field 'rings'", Rings.class);
  }

  @Override
  public void unbind() {
    BikeStationDetailFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.fab = null;
    target.lyRoot = null;
    target.viewRootStation = null;
    target.rings = null;
  }

}
