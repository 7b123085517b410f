/*
 * Fills HomeFragment's view fields from the inflated root by resource id, and clears them when the
 * view is torn down. Each lookup fails with an exception naming the field if the view is missing
 * or has the wrong type. unbind nulls every field, so the fragment no longer holds the old views.
 * It can run only once: it clears the stored target, and a second call throws
 * IllegalStateException.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.alnoria.android.transitfy.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both that the view exists and that it has the field's type.
    target.refreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvFavoriteStops = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_favorite_stops, "field 'rvFavoriteStops'", RecyclerView.class);
    // lyEmptyView is declared as a plain View, so only its presence is checked, not its type.
    target.lyEmptyView = butterknife.internal.Utils.findRequiredView(source, R.id.ly_empty_view, "field 'lyEmptyView'");
    target.fab = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fab'", FloatingActionMenu.class);
    target.fabAddBusStop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fab_favorite_bus, "field 'fabAddBusStop'", FloatingActionButton.class);
    target.fabAddBikeStation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fab_favorite_bike, "field 'fabAddBikeStation'", FloatingActionButton.class);
    target.fabAddSubwayStop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fab_favorite_subway, "field 'fabAddSubwayStop'", FloatingActionButton.class);
    target.fabAddTramStop = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fab_favorite_tram, "field 'fabAddTramStop'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time throws, because the target was already cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvFavoriteStops = null;
    target.lyEmptyView = null;
    target.fab = null;
    target.fabAddBusStop = null;
    target.fabAddBikeStation = null;
    target.fabAddSubwayStop = null;
    target.fabAddTramStop = null;
  }
}
