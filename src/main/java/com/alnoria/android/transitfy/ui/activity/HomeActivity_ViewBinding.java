/*
 * View binding for HomeActivity: the constructor finds the tab layout and the content view in the
 * source view and stores them in the activity's fields, with Utils.findRequiredView failing if
 * either is missing. unbind clears both fields.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alnoria.android.transitfy.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tabLayout'", TabLayout.class);
    target.mainContent = Utils.findRequiredView(source, R.id.content, "field 'mainContent'");
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mainContent = null;
  }
}
