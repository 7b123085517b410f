/*
 * Binds the activity's seven views from the inflated source into its package-level fields, and
 * clears them again on unbind. Each lookup is required, so a missing id, or a view that is not the
 * expected ProgressBar, Button, ImageView, TextView or RecyclerView, fails while binding. lyRoot
 * is taken as a plain View because the activity uses it only as the Snackbar anchor.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class CitySyncActivity_ViewBinding implements Unbinder {
  private CitySyncActivity target;

  public CitySyncActivity_ViewBinding(CitySyncActivity target, View source) {
    this.target = target;

    target.pgLoading = Utils.findRequiredViewAsType(source, R.id.pg_loading, "field 'pgLoading'", ProgressBar.class);
    target.btnSynchroCity = Utils.findRequiredViewAsType(source, R.id.btn_synchro_city, "field 'btnSynchroCity'", Button.class);
    target.btnGoToCity = Utils.findRequiredViewAsType(source, R.id.btn_go_to_city, "field 'btnGoToCity'", Button.class);
    target.ivCity = Utils.findRequiredViewAsType(source, R.id.iv_city_background, "field 'ivCity'", ImageView.class);
    target.tvLoadingCity = Utils.findRequiredViewAsType(source, R.id.tv_city_sync, "field 'tvLoadingCity'", TextView.class);
    target.rvSynchroElements = Utils.findRequiredViewAsType(source, R.id.rv_synchro_city_elements, "field 'rvSynchroElements'", RecyclerView.class);
    target.lyRoot = Utils.findRequiredView(source, R.id.ly_root, "field 'lyRoot'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the views can still be reset
    // after this.target is set to null; a second call finds null and throws.
    CitySyncActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pgLoading = null;
    target.btnSynchroCity = null;
    target.btnGoToCity = null;
    target.ivCity = null;
    target.tvLoadingCity = null;
    target.rvSynchroElements = null;
    target.lyRoot = null;
  }
}
