/*
 * Fills BusStopActivity's five annotated view fields from a root view, and unbind clears them
 * again. Each view is looked up by id and must be present. unbind nulls the same fields and may
 * run only once.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoria.android.transitfy.R;

public class BusStopActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings have been cleared.
   */
  private BusStopActivity target;

  public BusStopActivity_ViewBinding(BusStopActivity target, View source) {
    this.target = target;

    target.fab = Utils.findRequiredViewAsType(source, R.id.fabFavorite, "field 'fab'", FloatingActionButton.class);
    // lyRoot is a plain View; the activity shows its snackbars on it.
    target.lyRoot = Utils.findRequiredView(source, R.id.ly_root, "field 'lyRoot'");
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.tvStopNumber = Utils.findRequiredViewAsType(source, R.id.stop_number, "field 'tvStopNumber'", TextView.class);
    target.tvStopName = Utils.findRequiredViewAsType(source, R.id.stop_name, "field 'tvStopName'", TextView.class);
  }

  @Override
  public void unbind() {
    BusStopActivity target = this.target;
    // A second call to unbind fails here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.lyRoot = null;
    target.bottomNavigationView = null;
    target.tvStopNumber = null;
    target.tvStopName = null;
  }
}
