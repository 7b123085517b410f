/*
 * Connects the eight @BindView fields of SubwayLineRoutesActivity to views found by id under a
 * source view, and clears them again in unbind. The activity fields are package-private, which
 * lets this class in the same package assign them directly.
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

public class SubwayLineRoutesActivity_ViewBinding implements Unbinder {
  private SubwayLineRoutesActivity target;

  /**
   * Butterknife's Utils.findRequiredView methods throw when an id is missing or has the wrong
   * type, and the quoted field name appears in that message. Binding therefore fails at once and
   * never leaves a field null.
   */
  public SubwayLineRoutesActivity_ViewBinding(SubwayLineRoutesActivity target, View source) {
    this.target = target;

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
    SubwayLineRoutesActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the check above.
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
