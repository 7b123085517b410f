/*
 * Finds the fragment's three annotated views by id in the inflated source view, stores them in its
 * fields, and clears them again on unbind.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoria.android.transitfy.R;

public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  public LocationFragment_ViewBinding(LocationFragment target, View source) {
    this.target = target;

    // If an id is missing or its view has another type, findRequiredViewAsType throws an exception
    // naming the field, so binding fails immediately.
    target.streetViewPanoramaView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.street_view_panorama, "field 'streetViewPanoramaView'", StreetViewPanoramaView.class);
    target.mapView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.fabChangeView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fab_change_view, "field 'fabChangeView'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    LocationFragment target = this.target;
    // A second unbind finds target already null and returns without doing anything.
    if (target == null) {
      return;
    }
    this.target = null;

    target.streetViewPanoramaView = null;
    target.mapView = null;
    target.fabChangeView = null;
  }
}
