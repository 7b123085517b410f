/*
 * Shows the bus stops along one route in a selectable list and opens a stop's detail screen when
 * one is tapped. The route id comes from the fragment arguments in onPostInflate, and
 * onViewCreated builds the adapter and the RecyclerView. onPresentersAttached asks the presenter
 * to load the route, and the presenter answers through showLoading, hideLoading and
 * showBusStopDetails. A tap records the tapped row, and the presenter's later showBusStation call
 * uses that row's name and number views as shared elements for the transition.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mikepenz.fastadapter.IAdapter;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.activity.BusStopActivity;
import com.alnoria.android.transitfy.ui.model.BusDirectionViewModel;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;
import com.alnoria.android.transitfy.ui.contract.BusStopDetailContract;
import com.alnoria.android.transitfy.ui.presenter.BusStopPresenter;

public class BusLineRouteFragment extends BaseFragment implements BusStopDetailContract.View2 {
    @BindView(R.id.pg_load_route)
    ProgressBar pgLoadRoute;

    @BindView(R.id.root_layout)
    View rootLayout;

    @BindView(R.id.rv_route_bus_stops)
    RecyclerView rvRouteBusStops;
    /**
     * Id of the route whose stops are loaded, read from the "route_id" argument.
     */
    private String routeId;
    /**
     * Row view of the latest tap, kept so showBusStation can find the views to animate; it is
     * reset to null each time the view is created.
     */
    private View selectedView;
    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<BusStopViewModel> adapter;
    /**
     * Serves both loading and selection; the fragment attaches itself as the presenter's view
     * before each use.
     */
    BusStopPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.bus_line_route_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.selectedView = null;
        this.adapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
        this.adapter.withSelectable(true);
        this.adapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<BusStopViewModel>() {
            @Override
            public boolean onClick(View itemView, IAdapter<BusStopViewModel> itemAdapter, BusStopViewModel busStopViewModel, int position) {
                // The row is stored before select because the presenter's reply, showBusStation,
                // reads selectedView to build the transition, and attaching first lets that reply
                // reach this fragment.
                BusLineRouteFragment.this.selectedView = itemView;
                BusLineRouteFragment.this.presenter.attachView(BusLineRouteFragment.this);
                BusLineRouteFragment.this.presenter.select(busStopViewModel);
                return true;
            }
        });
        this.rvRouteBusStops.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.rvRouteBusStops.setAdapter(this.adapter);
    }

    @Override
    protected void onPresentersAttached() {
        // Loading only while the adapter is empty keeps a repeated attach from reloading a route
        // that is already shown. This relies on onViewCreated having created the adapter first.
        if (this.adapter.getAdapterItemCount() == 0) {
            this.presenter.attachView(this);
            this.presenter.loadRoute(this.routeId);
        }
    }

    @Override
    public void showLoading() {
        // The progress bar and the list replace each other.
        this.pgLoadRoute.setVisibility(View.VISIBLE);
        this.rvRouteBusStops.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        this.pgLoadRoute.setVisibility(View.GONE);
        this.rvRouteBusStops.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBusStopDetails(BusDirectionViewModel busDirectionViewModel) {
        // Replaces the whole list with the direction's stops rather than appending to it.
        this.adapter.set(busDirectionViewModel.getStops());
    }

    @Override
    protected void onPostInflate(Bundle arguments) {
        // With no arguments routeId stays null, and that null is what gets searched.
        if (arguments != null) {
            this.routeId = arguments.getString("route_id");
        }
    }

    @Override
    public void showBusStation(BusStopViewModel busStopViewModel) {
        Intent createIntent = BusStopActivity.createIntent(getActivity(), busStopViewModel.getId(), busStopViewModel.getName(), busStopViewModel.getNumber(), busStopViewModel.getLatitude(), busStopViewModel.getLongitude(), busStopViewModel.getColor());
        // Both views are looked up inside the tapped row and paired with their own transition
        // names, so the matching views in the new activity animate from that row.
        View numberView = this.selectedView.findViewById(R.id.bus_stop_number);
        View nameView = this.selectedView.findViewById(R.id.bus_stop_name);
        startActivity(createIntent, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), androidx.core.util.Pair.create(nameView, androidx.core.view.ViewCompat.getTransitionName(nameView)), androidx.core.util.Pair.create(numberView, androidx.core.view.ViewCompat.getTransitionName(numberView))).toBundle());
    }
}
