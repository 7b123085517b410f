/*
 * Binds the tram line routes screen's views. The constructor looks up each view id in the given
 * root view and assigns the view to the matching activity field, and unbind sets those fields back
 * to null.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.alnoria.android.transitfy.R;

public class TramLineRoutesActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null after that, which marks the bindings as cleared.
   */
  private TramLineRoutesActivity target;

  public TramLineRoutesActivity_ViewBinding(TramLineRoutesActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails if the id is missing or the view has a different type, and puts
    // the quoted field name in the error.
    target.vpRoutes = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpRoutes'", ViewPager.class);
    target.tlRoutes = Utils.findRequiredViewAsType(source, R.id.tl_routes, "field 'tlRoutes'", TabLayout.class);
    target.fabShowMap = Utils.findRequiredViewAsType(source, R.id.fab_show_map, "field 'fabShowMap'", FloatingActionButton.class);
    target.fabShowLines = Utils.findRequiredViewAsType(source, R.id.fab_show_lines, "field 'fabShowLines'", FloatingActionButton.class);
    target.containerMap = Utils.findRequiredView(source, R.id.container_map, "field 'containerMap'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvLineNumber = Utils.findRequiredViewAsType(source, R.id.line_number, "field 'tvLineNumber'", TextView.class);
    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.line_name, "field 'tvLineName'", TextView.class);
  }

  @Override
  public void unbind() {
    TramLineRoutesActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.vpRoutes = null;
      target.tlRoutes = null;
      target.fabShowMap = null;
      target.fabShowLines = null;
      target.containerMap = null;
      target.appBarLayout = null;
      target.tvLineNumber = null;
      target.tvLineName = null;
    }
  }
}
