/*
 * Shows a pull-to-refresh list of tram line arrival estimates for one station. newInstance packs
 * the station id and code into the arguments, and onPostInflate reads them back; every load passes
 * the id. A load starts from onPresentersAttached, a swipe, or the refresh menu item, and each of
 * these re-attaches this view before calling loadLineArrivals. The presenter answers through
 * showLoading, hideLoading, showTramArrivals or showEmptyTramArrivals, which switch between the
 * list, the empty layout and the error layout.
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
import com.alnoria.android.transitfy.ui.model.tram.TramLineArrivalTimeViewModel;
import com.alnoria.android.transitfy.ui.contract.TramArrivalsContract;
import com.alnoria.android.transitfy.ui.presenter.TramLineArrivalsPresenter;

import java.util.List;

public class TramEstimateFragment extends BaseFragment implements TramArrivalsContract.View2 {
   TramLineArrivalsPresenter presenter;
   @BindView(R.id.rv_bus_estimate) RecyclerView rvBusEstimates;
   @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout refreshLayout;
   @BindView(R.id.ly_empty_view) View lyEmptyView;
   @BindView(R.id.ly_error_view) View lyErrorView;

   /**
    * Created anew in each onViewCreated, so a recreated view starts empty until the next load
    * fills it.
    */
   private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<TramLineArrivalTimeViewModel> adapter;
   private String stationCode;
   private String stationId;

   public TramEstimateFragment() {
   }

   @Override public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      adapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
      rvBusEstimates.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
      rvBusEstimates.setAdapter(adapter);
      refreshLayout.setColorSchemeResources(R.color.colorPrimary);
      refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override public void onRefresh() {
            // attachView runs before every load, here and in the menu handler, so the results are
            // delivered to this fragment instance.
            presenter.attachView(TramEstimateFragment.this);
            presenter.loadLineArrivals(stationId);
         }
      });
   }

   @Override protected void onPresentersAttached() {
      presenter.attachView(this);
      presenter.loadLineArrivals(stationId);
   }

   /**
    * Expects the Bundle written by newInstance: "station_id" feeds every load, and "station_code"
    * is kept in stationCode.
    */
   @Override protected void onPostInflate(Bundle arguments) {
      stationCode = arguments.getString("station_code");
      stationId = arguments.getString("station_id");
   }

   public static TramEstimateFragment newInstance(String stationId, String stationCode) {
      TramEstimateFragment fragment = new TramEstimateFragment();
      Bundle arguments = new Bundle();
      arguments.putString("station_id", stationId);
      arguments.putString("station_code", stationCode);
      fragment.setArguments(arguments);
      return fragment;
   }

   @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.refresh_menu, menu);
      super.onCreateOptionsMenu(menu, inflater);
   }

   @Override public boolean onOptionsItemSelected(MenuItem item) {
      // Only the refresh item triggers a load, but every item, refresh included, is still passed
      // on to the superclass.
      if (item.getItemId() == R.id.refresh) {
         presenter.attachView(this);
         presenter.loadLineArrivals(stationId);
      }
      return super.onOptionsItemSelected(item);
   }

   /**
    * Hides both the empty and error layouts, so a state left from the previous load does not stay
    * on screen while the spinner runs.
    */
   @Override public void showLoading() {
      lyEmptyView.setVisibility(View.GONE);
      lyErrorView.setVisibility(View.GONE);
      refreshLayout.setRefreshing(true);
   }

   @Override public void hideLoading() {
      refreshLayout.setRefreshing(false);
   }

   /**
    * The list stays visible even when it is empty. For example, 0 items makes lyEmptyView VISIBLE,
    * while 3 items makes it GONE.
    */
   @Override public void showTramArrivals(List<TramLineArrivalTimeViewModel> estimateTimeList) {
      adapter.set(estimateTimeList);
      lyEmptyView.setVisibility(estimateTimeList.size() == 0 ? View.VISIBLE : View.GONE);
      rvBusEstimates.setVisibility(View.VISIBLE);
   }

   /**
    * Leaves the adapter contents unchanged; it only hides the list and shows the error layout.
    */
   @Override public void showEmptyTramArrivals() {
      rvBusEstimates.setVisibility(View.GONE);
      lyErrorView.setVisibility(View.VISIBLE);
   }

   @Override protected int getLayoutResId() {
      return R.layout.bus_estimate_fragment;
   }
}
