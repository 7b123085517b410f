/*
 * Fills BusLineRoutesActivity's annotated view fields from a root view, and unbind clears them
 * again. The constructor finds each view by its id and requires it to be present and of the
 * field's type. unbind sets the same fields back to null and may run only once.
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

public class BusLineRoutesActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings have been cleared.
   */
  private BusLineRoutesActivity target;

  public BusLineRoutesActivity_ViewBinding(BusLineRoutesActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when the view is missing or has the
    // wrong type.
    target.vpRoutes = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpRoutes'", ViewPager.class);
    target.tlRoutes = Utils.findRequiredViewAsType(source, R.id.tl_routes, "field 'tlRoutes'", TabLayout.class);
    target.fabShowMap = Utils.findRequiredViewAsType(source, R.id.fab_show_map, "field 'fabShowMap'", FloatingActionButton.class);
    target.fabShowLines = Utils.findRequiredViewAsType(source, R.id.fab_show_lines, "field 'fabShowLines'", FloatingActionButton.class);
    // containerMap is a plain View, so it needs no type check.
    target.containerMap = Utils.findRequiredView(source, R.id.container_map, "field 'containerMap'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvLineNumber = Utils.findRequiredViewAsType(source, R.id.line_number, "field 'tvLineNumber'", TextView.class);
    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.line_name, "field 'tvLineName'", TextView.class);
  }

  @Override
  public void unbind() {
    BusLineRoutesActivity target = this.target;
    // A second call to unbind fails here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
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
