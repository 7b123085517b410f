/*
 * Binds the five views of FavoriteBusStopsFragment by id when its layout is built and releases
 * them on unbind.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoria.android.transitfy.R;

public class FavoriteBusStopsFragment_ViewBinding implements Unbinder {
  private FavoriteBusStopsFragment target;

  public FavoriteBusStopsFragment_ViewBinding(FavoriteBusStopsFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent, or for typed calls
    // when the type differs, so a layout mismatch shows on first bind.
    target.rvFavoriteStops = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_favorite_bus_stops, "field 'rvFavoriteStops'", RecyclerView.class);
    target.fab = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The root and empty layouts are bound as plain Views without a type check.
    target.rootLayout = butterknife.internal.Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.lyEmptyView = butterknife.internal.Utils.findRequiredView(source, R.id.ly_empty_view, "field 'lyEmptyView'");
  }

  @Override
  public void unbind() {
    // Target is cleared before its fields, so a repeated unbind returns immediately.
    FavoriteBusStopsFragment target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    // Nulling each field lets the fragment outlive its destroyed views without holding them.
    target.rvFavoriteStops = null;
    target.fab = null;
    target.refreshLayout = null;
    target.rootLayout = null;
    target.lyEmptyView = null;
  }

}
