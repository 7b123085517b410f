/*
 * Binds AdderFavoriteActivity's six view fields to their layout ids and clears them on unbind. The
 * constructor fills each field from the source view. unbind sets each field to null so the
 * activity keeps no references to those views afterwards.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.alnoria.android.transitfy.R;

public class AdderFavoriteActivity_ViewBinding implements Unbinder {
  private AdderFavoriteActivity target;

  public AdderFavoriteActivity_ViewBinding(AdderFavoriteActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequired lookups throw IllegalStateException, naming the field, when the
    // id is absent; the typed calls also throw when the view has the wrong type.
    target.rvBusStops = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_bus_stops, "field 'rvBusStops'", RecyclerView.class);
    target.tvCountResult = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvCountResult'", TextView.class);
    target.lyRoot = butterknife.internal.Utils.findRequiredView(source, R.id.ly_root, "field 'lyRoot'");
    target.lyInitialView = butterknife.internal.Utils.findRequiredView(source, R.id.ly_initial_view, "field 'lyInitialView'");
    target.lyEmptyView = butterknife.internal.Utils.findRequiredView(source, R.id.ly_empty_view, "field 'lyEmptyView'");
    target.tvInitialView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_initial_view_text, "field 'tvInitialView'", TextView.class);
  }

  @Override
  public void unbind() {
    AdderFavoriteActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBusStops = null;
    target.tvCountResult = null;
    target.lyRoot = null;
    target.lyInitialView = null;
    target.lyEmptyView = null;
    target.tvInitialView = null;
  }
}
