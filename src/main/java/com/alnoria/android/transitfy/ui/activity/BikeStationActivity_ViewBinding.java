/*
 * Binds BikeStationActivity's bottom navigation and its two station text views by id, and sets
 * them to null again on unbind.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alnoria.android.transitfy.R;

public class BikeStationActivity_ViewBinding implements Unbinder {
  private BikeStationActivity target;

  public BikeStationActivity_ViewBinding(BikeStationActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when the id is missing from the
    // layout or the view has the wrong type.
    target.bottomNavigationView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.tvStationNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bike_station_number, "field 'tvStationNumber'", TextView.class);
    target.tvStationName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bike_station_name, "field 'tvStationName'", TextView.class);
  }

  @Override
  public void unbind() {
    BikeStationActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.tvStationNumber = null;
    target.tvStationName = null;
  }
}
