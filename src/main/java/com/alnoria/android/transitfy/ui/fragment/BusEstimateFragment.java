/*
 * Lists the arrival times for one bus stop in a pull-to-refresh list. The stop id comes from
 * arguments written by newInstance and read in onPostInflate. Loads are requested when presenters
 * are attached, on each swipe and from the refresh menu item, each time right after attachView.
 * The presenter then drives the view through showLoading, hideLoading, showBusArrivals and
 * showEmptyBusArrivals.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.contract.BusArrivalsContract;
import com.alnoria.android.transitfy.ui.presenter.BusLineArrivalTimePresenter;
import com.alnoria.android.transitfy.ui.model.BusLineArrivalTimeViewModel;

import java.util.List;

import javax.inject.Inject;

public class BusEstimateFragment extends BaseFragment implements BusArrivalsContract.View2 {

	@BindView(R.id.rv_bus_estimate)
	RecyclerView rvBusEstimates;
	@BindView(R.id.ly_empty_view)
	View lyEmptyView;
	@BindView(R.id.ly_error_view)
	View lyErrorView;
	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout refreshLayout;
	@Inject
	BusLineArrivalTimePresenter presenter;
	private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<BusLineArrivalTimeViewModel> adapter;
	private String stopNumber;
	private String stopId;

	public BusEstimateFragment() {
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.bus_estimate_fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
		rvBusEstimates.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		rvBusEstimates.setAdapter(adapter);
		refreshLayout.setColorSchemeResources(R.color.colorPrimary);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Attaching before each load keeps this fragment as the presenter's view however
				// the refresh starts.
				presenter.attachView(BusEstimateFragment.this);
				presenter.loadArrivalTimes(stopId);
			}
		});
	}

	@Override
	protected void onPresentersAttached() {
		// First load of arrivals, run once the presenter can be attached.
		presenter.attachView(this);
		presenter.loadArrivalTimes(stopId);
	}

	@Override
	protected void onPostInflate(Bundle arguments) {
		// Arguments are read without a null check, so the fragment must be created through
		// newInstance.
		stopNumber = arguments.getString("stop_number");
		stopId = arguments.getString("stop_id");
	}

	public static BusEstimateFragment newInstance(String stopId, String stopNumber) {
		BusEstimateFragment fragment = new BusEstimateFragment();
		Bundle args = new Bundle();
		// These keys must match the ones read in onPostInflate.
		args.putString("stop_id", stopId);
		args.putString("stop_number", stopNumber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.refresh_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The refresh menu item runs the same reload as a swipe.
			case R.id.refresh:
				presenter.attachView(this);
				presenter.loadArrivalTimes(stopId);
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void showLoading() {
		// Hides both the empty and the error views so neither is left showing during a reload.
		lyEmptyView.setVisibility(View.GONE);
		lyErrorView.setVisibility(View.GONE);
		refreshLayout.setRefreshing(true);
	}

	@Override
	public void hideLoading() {
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void showBusArrivals(List<BusLineArrivalTimeViewModel> arrivals) {
		adapter.set(arrivals);
		// A zero-size list shows the empty view, and the list is made visible again in case
		// showEmptyBusArrivals hid it.
		lyEmptyView.setVisibility(arrivals.size() == 0?View.VISIBLE:View.GONE);
		rvBusEstimates.setVisibility(View.VISIBLE);
	}

	@Override
	public void showEmptyBusArrivals() {
		// This callback shows lyErrorView; lyEmptyView is shown only by showBusArrivals for a
		// zero-size list.
		rvBusEstimates.setVisibility(View.GONE);
		lyErrorView.setVisibility(View.VISIBLE);
	}
}
