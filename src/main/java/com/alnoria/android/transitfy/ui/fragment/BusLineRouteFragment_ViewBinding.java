/*
 * Binds BusLineRouteFragment's root layout, stop list and progress bar from the inflated view by
 * id. unbind clears the same three fields so the fragment stops holding those views, and binding
 * and unbinding are paired once per view.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class BusLineRouteFragment_ViewBinding implements Unbinder {
    private BusLineRouteFragment target;

    /**
     * Any id missing from the view, or a list or progress bar of another type, makes its lookup
     * throw with the field named in the message.
     */
    public BusLineRouteFragment_ViewBinding(BusLineRouteFragment busLineRouteFragment, View view) {
        this.target = busLineRouteFragment;
        busLineRouteFragment.rootLayout = Utils.findRequiredView(view, R.id.root_layout, "field 'rootLayout'");
        busLineRouteFragment.rvRouteBusStops = Utils.findRequiredViewAsType(view, R.id.rv_route_bus_stops, "field 'rvRouteBusStops'", RecyclerView.class);
        busLineRouteFragment.pgLoadRoute = Utils.findRequiredViewAsType(view, R.id.pg_load_route, "field 'pgLoadRoute'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BusLineRouteFragment busLineRouteFragment = this.target;
        // Clearing target first means a second unbind falls through to the exception.
        if (busLineRouteFragment != null) {
            this.target = null;
            busLineRouteFragment.rootLayout = null;
            busLineRouteFragment.rvRouteBusStops = null;
            busLineRouteFragment.pgLoadRoute = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
