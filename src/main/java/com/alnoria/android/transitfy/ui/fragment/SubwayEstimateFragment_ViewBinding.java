/*
 * Connects the list, refresh layout, empty view and error view of SubwayEstimateFragment to the
 * inflated layout by id, and releases them again. The constructor fills all four fields from
 * source. unbind nulls them along with the target, so calling unbind twice throws
 * IllegalStateException.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class SubwayEstimateFragment_ViewBinding implements Unbinder {
  private SubwayEstimateFragment target;

  public SubwayEstimateFragment_ViewBinding(SubwayEstimateFragment target, View source) {
    this.target = target;

    target.rvBusEstimates = Utils.findRequiredViewAsType(source, R.id.rv_bus_estimate, "field 'rvBusEstimates'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Both state views are plain View fields, so they are looked up without a type check.
    target.lyEmptyView = Utils.findRequiredView(source, R.id.ly_empty_view, "field 'lyEmptyView'");
    target.lyErrorView = Utils.findRequiredView(source, R.id.ly_error_view, "field 'lyErrorView'");
  }

  @Override
  public void unbind() {
    SubwayEstimateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBusEstimates = null;
    target.refreshLayout = null;
    target.lyEmptyView = null;
    target.lyErrorView = null;
  }
}
