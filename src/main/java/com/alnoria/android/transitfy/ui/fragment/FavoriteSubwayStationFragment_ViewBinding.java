/*
 * Connects a FavoriteSubwayStationFragment to its layout. The constructor looks up five views by
 * id under source and assigns them to the fragment's fields, and unbind clears those fields again.
 * The fragment may use the fields only after the constructor has run, and unbind may run only once
 * for each binding.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoria.android.transitfy.R;

public class FavoriteSubwayStationFragment_ViewBinding implements Unbinder {
  private FavoriteSubwayStationFragment target;

  public FavoriteSubwayStationFragment_ViewBinding(FavoriteSubwayStationFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing under source, and the
    // typed variants also check the view's class.
    target.rvFavoriteStations = Utils.findRequiredViewAsType(source, R.id.rv_favorite_subway_stations, "field 'rvFavoriteStations'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rootLayout = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.lyEmptyView = Utils.findRequiredView(source, R.id.ly_empty_view, "field 'lyEmptyView'");
  }

  @Override
  public void unbind() {
    FavoriteSubwayStationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing the views makes a second unbind throw instead of silently
    // clearing again.
    this.target = null;

    target.rvFavoriteStations = null;
    target.fab = null;
    target.refreshLayout = null;
    target.rootLayout = null;
    target.lyEmptyView = null;
  }
}
