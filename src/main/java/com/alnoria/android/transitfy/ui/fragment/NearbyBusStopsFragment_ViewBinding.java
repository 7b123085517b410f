/*
 * Binds the fragment's ten annotated view fields to views in its inflated layout, and clears them
 * again on unbind. The constructor assigns each field from the given source view. unbind nulls the
 * same fields, drops the target, and can run only once per binding.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoria.android.transitfy.R;

public class NearbyBusStopsFragment_ViewBinding implements Unbinder {
    private NearbyBusStopsFragment target;

    public NearbyBusStopsFragment_ViewBinding(NearbyBusStopsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not the expected
        // type, and the message carries the quoted field name.
        target.pgLoadStops = Utils.findRequiredViewAsType(source, R.id.pg_stops, "field 'pgLoadStops'", ProgressBar.class);
        target.rvNearStops = Utils.findRequiredViewAsType(source, R.id.rv_near_stops, "field 'rvNearStops'", RecyclerView.class);
        target.bottomSheetLayout = Utils.findRequiredView(source, R.id.bottomSheetBusStops, "field 'bottomSheetLayout'");
        target.lyRootNearBusStop = Utils.findRequiredView(source, R.id.ly_root_near_bus_stop, "field 'lyRootNearBusStop'");
        target.stopNumber = Utils.findRequiredViewAsType(source, R.id.bus_stop_number, "field 'stopNumber'", TextView.class);
        target.stopsName = Utils.findRequiredViewAsType(source, R.id.bus_stop_name, "field 'stopsName'", TextView.class);
        target.stopLines = Utils.findRequiredViewAsType(source, R.id.bus_stop_lines, "field 'stopLines'", TextView.class);
        target.stopDistance = Utils.findRequiredViewAsType(source, R.id.tv_stop_distance, "field 'stopDistance'", TextView.class);
        target.fabLocation = Utils.findRequiredViewAsType(source, R.id.fabLocation, "field 'fabLocation'", FloatingActionButton.class);
        target.emptyBusStops = Utils.findRequiredViewAsType(source, R.id.tv_empty_bus_stops, "field 'emptyBusStops'", TextView.class);
    }

    @Override
    public void unbind() {
        NearbyBusStopsFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view hierarchy is
        // gone.
        target.pgLoadStops = null;
        target.rvNearStops = null;
        target.bottomSheetLayout = null;
        target.lyRootNearBusStop = null;
        target.stopNumber = null;
        target.stopsName = null;
        target.stopLines = null;
        target.stopDistance = null;
        target.fabLocation = null;
        target.emptyBusStops = null;
    }
}
