/*
 * Connects a BusEstimateFragment to its inflated layout through ButterKnife. The constructor looks
 * up the estimate list, the swipe-refresh container, and the empty and error views by id, and
 * stores them in the fragment's fields. unbind later clears those same four fields, so the two
 * calls are used as a pair once per view.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnoria.android.transitfy.R;

public class BusEstimateFragment_ViewBinding implements Unbinder {
    private BusEstimateFragment target;

    /**
     * Each lookup throws an exception naming the field if its id is absent from the view, and the
     * typed lookups also throw on a wrong view type, so a layout missing any of the four views
     * cannot be bound.
     */
    public BusEstimateFragment_ViewBinding(BusEstimateFragment busEstimateFragment, View view) {
        this.target = busEstimateFragment;
        busEstimateFragment.rvBusEstimates = Utils.findRequiredViewAsType(view, R.id.rv_bus_estimate, "field 'rvBusEstimates'", RecyclerView.class);
        busEstimateFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        busEstimateFragment.lyEmptyView = Utils.findRequiredView(view, R.id.ly_empty_view, "field 'lyEmptyView'");
        busEstimateFragment.lyErrorView = Utils.findRequiredView(view, R.id.ly_error_view, "field 'lyErrorView'");
    }

    @Override
    public void unbind() {
        BusEstimateFragment busEstimateFragment = this.target;
        // Nulling target first means a second unbind reaches the exception below instead of
        // clearing again.
        if (busEstimateFragment != null) {
            this.target = null;
            busEstimateFragment.rvBusEstimates = null;
            busEstimateFragment.refreshLayout = null;
            busEstimateFragment.lyEmptyView = null;
            busEstimateFragment.lyErrorView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
