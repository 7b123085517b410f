/*
 * Shows upcoming subway arrivals for the station given in the "station_id" argument.
 * onPresentersAttached, a swipe on the refresh layout and the refresh menu item each attach this
 * fragment and call loadArrivals with that id. The presenter answers through showLoading,
 * hideLoading, showSubwayArrivals and showEmptyArrivals, which switch between the list, the empty
 * view and the error view.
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
import com.alnoria.android.transitfy.ui.model.subway.SubwayLineArrivalTimeViewModel;
import com.alnoria.android.transitfy.ui.contract.SubwayArrivalsContract;
import com.alnoria.android.transitfy.ui.presenter.SubwayArrivalsPresenter;

import java.util.List;

public class SubwayEstimateFragment extends BaseFragment implements SubwayArrivalsContract.View {

    @BindView(R.id.rv_bus_estimate)
    RecyclerView rvBusEstimates;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.ly_empty_view)
    View lyEmptyView;

    @BindView(R.id.ly_error_view)
    View lyErrorView;

    SubwayArrivalsPresenter presenter;

    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<SubwayLineArrivalTimeViewModel> adapter;

    /**
     * Set in onPostInflate; it is the value passed to every loadArrivals call.
     */
    private String stationId;
    private String stationCode;

    @Override
    protected int getLayoutResId() {
        // The layout must contain the rv_bus_estimate, swipeRefreshLayout, ly_empty_view and
        // ly_error_view ids that the binding requires.
        return R.layout.bus_estimate_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
        this.rvBusEstimates.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        this.rvBusEstimates.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.attachView(SubwayEstimateFragment.this);
                presenter.loadArrivals(stationId);
            }
        });
    }

    @Override
    protected void onPresentersAttached() {
        presenter.attachView(this);
        presenter.loadArrivals(stationId);
    }

    @Override
    protected void onPostInflate(Bundle arguments) {
        // Reads the bundle without a null check, so the fragment expects arguments such as those
        // newInstance sets.
        this.stationCode = arguments.getString("station_code");
        this.stationId = arguments.getString("station_id");
    }

    @Override
    public void showLoading() {
        // Clears both the empty view and the error view, so a reload does not keep showing the
        // previous outcome under the spinner.
        lyEmptyView.setVisibility(View.GONE);
        lyErrorView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showSubwayArrivals(List<SubwayLineArrivalTimeViewModel> model) {
        // An empty list shows the empty view. The list is made visible again in case
        // showEmptyArrivals hid it.
        adapter.set(model);
        lyEmptyView.setVisibility(model.size() == 0 ? View.VISIBLE : View.GONE);
        this.rvBusEstimates.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyArrivals() {
        // The list stays hidden until showSubwayArrivals runs, and the error view stays up until
        // showLoading hides it.
        this.rvBusEstimates.setVisibility(View.GONE);
        lyErrorView.setVisibility(View.VISIBLE);
    }

    public static SubwayEstimateFragment newInstance(String stationId, String stationCode) {
        SubwayEstimateFragment fragment = new SubwayEstimateFragment();
        Bundle args = new Bundle();
        args.putString("station_id", stationId);
        args.putString("station_code", stationCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.refresh_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.refresh) {
            presenter.attachView(this);
            presenter.loadArrivals(stationId);
        }
        // The refresh item is handled here, but the return value still comes from super, so this
        // method does not itself report the item as consumed.
        return super.onOptionsItemSelected(item);
    }

}
