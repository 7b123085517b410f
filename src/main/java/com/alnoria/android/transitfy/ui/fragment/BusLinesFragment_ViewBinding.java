/*
 * Binds BusLinesFragment's root layout, line list, swipe-refresh container and empty view from the
 * inflated view by id. unbind clears those four fields, so the fragment stops holding the views,
 * and the two calls are paired once per view.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class BusLinesFragment_ViewBinding implements Unbinder {
    private BusLinesFragment target;

    /**
     * Each lookup throws an exception naming its field if the id is missing, and the typed lookups
     * also throw if the view is of another type.
     */
    public BusLinesFragment_ViewBinding(BusLinesFragment busLinesFragment, View view) {
        this.target = busLinesFragment;
        busLinesFragment.rootLayout = Utils.findRequiredView(view, R.id.root_layout, "field 'rootLayout'");
        busLinesFragment.rvBusLines = Utils.findRequiredViewAsType(view, R.id.rv_bus_lines, "field 'rvBusLines'", RecyclerView.class);
        busLinesFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        busLinesFragment.lyEmptyView = Utils.findRequiredView(view, R.id.ly_empty_view, "field 'lyEmptyView'");
    }

    @Override
    public void unbind() {
        BusLinesFragment busLinesFragment = this.target;
        // Nulling target first makes a repeated unbind reach the exception instead of clearing
        // twice.
        if (busLinesFragment != null) {
            this.target = null;
            busLinesFragment.rootLayout = null;
            busLinesFragment.rvBusLines = null;
            busLinesFragment.refreshLayout = null;
            busLinesFragment.lyEmptyView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
