/*
 * Connects the five @BindView fields of SubwayStationActivity to views found by id under a source
 * view, and clears them again in unbind. Direct assignment works because those fields are
 * package-private and this class is in the same package.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoria.android.transitfy.R;

public class SubwayStationActivity_ViewBinding implements Unbinder {
  private SubwayStationActivity target;

  /**
   * A missing id or a wrong view type makes Utils throw with the quoted field name, so binding
   * never leaves a field null.
   */
  public SubwayStationActivity_ViewBinding(SubwayStationActivity target, View source) {
    this.target = target;

    target.fab = Utils.findRequiredViewAsType(source, R.id.fabFavorite, "field 'fab'", FloatingActionButton.class);
    target.lyRoot = Utils.findRequiredView(source, R.id.ly_root, "field 'lyRoot'");
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.vwStationCode = Utils.findRequiredView(source, R.id.station_code_container, "field 'vwStationCode'");
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.station_name, "field 'tvStationName'", TextView.class);
  }

  @Override
  public void unbind() {
    SubwayStationActivity target = this.target;
    // Calling unbind twice throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.lyRoot = null;
    target.bottomNavigationView = null;
    target.vwStationCode = null;
    target.tvStationName = null;
  }
}
