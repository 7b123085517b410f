/*
 * Binds the four views of FavoriteBikeStationFragment by id when its layout is built and clears
 * them again on unbind.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoria.android.transitfy.R;

public class FavoriteBikeStationFragment_ViewBinding implements Unbinder {
  private FavoriteBikeStationFragment target;

  public FavoriteBikeStationFragment_ViewBinding(FavoriteBikeStationFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing, or for the typed
    // calls if the view has another type, so a layout change fails on first bind.
    target.rvFavorites = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_favorite_bike_stations, "field 'rvFavorites'", RecyclerView.class);
    target.fab = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The empty layout is bound as a plain View, so its type is not checked.
    target.lyEmptyView = butterknife.internal.Utils.findRequiredView(source, R.id.ly_empty_view, "field 'lyEmptyView'");
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes any second unbind return at once.
    FavoriteBikeStationFragment target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are destroyed.
    target.rvFavorites = null;
    target.fab = null;
    target.refreshLayout = null;
    target.lyEmptyView = null;
  }

}
