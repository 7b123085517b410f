/*
 * Looks up each view of a synchro element row by its resource id in the source view and stores it
 * in the matching holder field, then clears those fields on unbind. The fields are filled as soon
 * as the binding is built, and unbind may run only once.
 */
package com.alnoria.android.transitfy.ui.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alnoria.android.transitfy.R;

public class CitySynchroElementViewModel$ViewHolder_ViewBinding implements Unbinder {
  private CitySynchroElementViewModel.ViewHolder target;

  public CitySynchroElementViewModel$ViewHolder_ViewBinding(CitySynchroElementViewModel.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the source layout, and the quoted
    // field description names the field in the message.
    target.ivSynchroIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_synchro_icon, "field 'ivSynchroIcon'", ImageView.class);
    target.tvSynchroName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_synchro_name, "field 'tvSynchroName'", TextView.class);
    target.tvSynchroState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_synchro_state, "field 'tvSynchroState'", TextView.class);
    // The background layout field is a plain View, so it is fetched without a type check.
    target.lyBgSynchroCity = butterknife.internal.Utils.findRequiredView(source, R.id.ly_bg_synchro_city, "field 'lyBgSynchroCity'");
    target.pgSyncCityElement = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pg_sync_city_element, "field 'pgSyncCityElement'", ProgressBar.class);
    target.tvSynchroError = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_synchro_error, "field 'tvSynchroError'", TextView.class);
  }

  @Override
  public void unbind() {
    CitySynchroElementViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a second unbind hit the guard above and throw.
    this.target = null;

    target.ivSynchroIcon = null;
    target.tvSynchroName = null;
    target.tvSynchroState = null;
    target.lyBgSynchroCity = null;
    target.pgSyncCityElement = null;
    target.tvSynchroError = null;
  }
}
