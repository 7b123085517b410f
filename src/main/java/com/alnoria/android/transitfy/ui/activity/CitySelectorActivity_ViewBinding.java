/*
 * Binds the activity's four views from the inflated source view into its package-level fields, and
 * clears them again on unbind. Each lookup is required, so a missing id or a view of the wrong
 * type fails here and not later in the activity.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class CitySelectorActivity_ViewBinding implements Unbinder {
  private CitySelectorActivity target;

  public CitySelectorActivity_ViewBinding(CitySelectorActivity target, View source) {
    this.target = target;

    target.rvCities = Utils.findRequiredViewAsType(source, R.id.rv_city_selector, "field 'rvCities'", RecyclerView.class);
    target.pgLoadingCities = Utils.findRequiredViewAsType(source, R.id.pg_load_cities, "field 'pgLoadingCities'", ProgressBar.class);
    target.lyEmptyView = Utils.findRequiredView(source, R.id.ly_empty_view, "field 'lyEmptyView'");
    target.lyErrorView = Utils.findRequiredView(source, R.id.ly_error_view, "field 'lyErrorView'");
  }

  @Override
  public void unbind() {
    CitySelectorActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCities = null;
    target.pgLoadingCities = null;
    target.lyEmptyView = null;
    target.lyErrorView = null;
  }
}
