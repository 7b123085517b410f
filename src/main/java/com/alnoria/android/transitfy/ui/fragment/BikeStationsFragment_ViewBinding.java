/*
 * Copies each @BindView view of BikeStationsFragment from the inflated layout into the fragment's
 * fields, and sets those fields back to null on unbind.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoria.android.transitfy.R;

public class BikeStationsFragment_ViewBinding implements Unbinder {
	private BikeStationsFragment target;

	/**
	 * Uses ButterKnife's required lookups, which throw if a view id is missing from the layout or
	 * has another type, so a layout change that drops one of these ids fails here.
	 */
	public BikeStationsFragment_ViewBinding(BikeStationsFragment target, View source) {
		this.target = target;

		target.pgLoadStations = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pg_stations, "field 'pgLoadStations'", ProgressBar.class);
		target.rvBikeStations = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_bike_stations, "field 'rvBikeStations'", RecyclerView.class);
		target.bottomSheetLayout = butterknife.internal.Utils.findRequiredView(source, R.id.bottom_sheet_bike_stations, "field 'bottomSheetLayout'");
		target.lyRootBikeStation = butterknife.internal.Utils.findRequiredView(source, R.id.ly_root_bike_station, "field 'lyRootBikeStation'");
		target.stationNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bike_station_number, "field 'stationNumber'", TextView.class);
		target.stationName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bike_station_name, "field 'stationName'", TextView.class);
		target.stationDistance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_station_distance, "field 'stationDistance'", TextView.class);
		target.stationDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bikes_details, "field 'stationDetail'", TextView.class);
		target.fabLocation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fabLocation, "field 'fabLocation'", FloatingActionButton.class);
		target.emptyBikeStation = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_empty_bike_station, "field 'emptyBikeStation'", TextView.class);
	}

	@Override
	public void unbind() {
		BikeStationsFragment target = this.target;
		// A second unbind throws. The target reference is cleared before the fields, so the
		// binding no longer holds the fragment.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pgLoadStations = null;
		target.rvBikeStations = null;
		target.bottomSheetLayout = null;
		target.lyRootBikeStation = null;
		target.stationNumber = null;
		target.stationName = null;
		target.stationDistance = null;
		target.stationDetail = null;
		target.fabLocation = null;
		target.emptyBikeStation = null;
	}
}
