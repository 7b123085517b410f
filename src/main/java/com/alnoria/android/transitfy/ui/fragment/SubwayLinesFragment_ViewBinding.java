/*
 * Connects the root layout, line list, refresh layout and empty view of SubwayLinesFragment to the
 * inflated layout by id. The constructor fills all four fields from source. unbind nulls them and
 * the target, so calling unbind a second time throws IllegalStateException.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class SubwayLinesFragment_ViewBinding implements Unbinder {
  private SubwayLinesFragment target;

  public SubwayLinesFragment_ViewBinding(SubwayLinesFragment target, View source) {
    this.target = target;

    // The root layout and the empty view are plain View fields, so only the list and the refresh
    // layout are looked up with a type check.
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rvSubwaylines = Utils.findRequiredViewAsType(source, R.id.rv_subway_lines, "field 'rvSubwaylines'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.lyEmptyView = Utils.findRequiredView(source, R.id.ly_empty_view, "field 'lyEmptyView'");
  }

  @Override
  public void unbind() {
    SubwayLinesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.rvSubwaylines = null;
    target.refreshLayout = null;
    target.lyEmptyView = null;
  }
}
