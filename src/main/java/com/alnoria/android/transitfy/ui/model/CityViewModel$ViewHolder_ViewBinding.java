/*
 * Fills the city row holder with its name text, its background image and four transport icons,
 * each found by resource id in the source view, and nulls those six fields again on unbind.
 */
package com.alnoria.android.transitfy.ui.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alnoria.android.transitfy.R;

public class CityViewModel$ViewHolder_ViewBinding implements Unbinder {
  private CityViewModel.ViewHolder target;

  public CityViewModel$ViewHolder_ViewBinding(CityViewModel.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, and the message names the
    // field.
    target.cityName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'cityName'", TextView.class);
    target.cityBackground = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_city_background, "field 'cityBackground'", ImageView.class);
    target.busTransport = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_transport_bus_icon, "field 'busTransport'", ImageView.class);
    target.bikeTransport = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_transport_bike_icon, "field 'bikeTransport'", ImageView.class);
    target.subwayTransport = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_transport_subway_icon, "field 'subwayTransport'", ImageView.class);
    target.tramTransport = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_transport_tram_icon, "field 'tramTransport'", ImageView.class);
  }

  @Override
  public void unbind() {
    CityViewModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any later unbind call fails the null check instead of
    // clearing twice.
    this.target = null;

    target.cityName = null;
    target.cityBackground = null;
    target.busTransport = null;
    target.bikeTransport = null;
    target.subwayTransport = null;
    target.tramTransport = null;
  }
}
