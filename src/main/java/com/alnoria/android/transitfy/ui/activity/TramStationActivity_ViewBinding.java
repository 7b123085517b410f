/*
 * Binds the tram station screen's five views from the given root view into the activity's fields,
 * and clears those fields on unbind.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoria.android.transitfy.R;

public class TramStationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind call throws.
   */
  private TramStationActivity target;

  public TramStationActivity_ViewBinding(TramStationActivity target, View source) {
    this.target = target;
    // Each lookup fails with the quoted field name if the id is missing or, for typed lookups, if
    // the view has a different class.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fabFavorite, "field 'fab'", FloatingActionButton.class);
    target.lyRoot = Utils.findRequiredView(source, R.id.ly_root, "field 'lyRoot'");
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.vwStationCode = Utils.findRequiredView(source, R.id.station_code_container, "field 'vwStationCode'");
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'tvStationName'", TextView.class);
  }

  @Override
  public void unbind() {
    TramStationActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.fab = null;
      target.lyRoot = null;
      target.bottomNavigationView = null;
      target.vwStationCode = null;
      target.tvStationName = null;
    }
  }
}
