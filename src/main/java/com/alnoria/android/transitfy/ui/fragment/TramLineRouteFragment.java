/*
 * Lists the stations of one tram route and opens a station screen when a station is tapped.
 * routeId comes from the "route_id" argument, onPresentersAttached loads the route once, and
 * showTramStationInfo fills the adapter. A tap stores the tapped row in selectedView and asks the
 * presenter to select that station. The presenter calls back showTramStation, which builds the
 * TramStationActivity intent and animates the row's code and name into it. showLoading and
 * hideLoading swap the progress bar and the list.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mikepenz.fastadapter.IAdapter;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.activity.TramStationActivity;
import com.alnoria.android.transitfy.ui.model.tram.TramLineStopModel;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;
import com.alnoria.android.transitfy.ui.contract.TramStationDetailContract;
import com.alnoria.android.transitfy.ui.presenter.TramStationPresenter;

public class TramLineRouteFragment extends BaseFragment implements TramStationDetailContract.View2 {

  TramStationPresenter presenter;

  @BindView(R.id.rv_route_tram_station) RecyclerView rvRouteTramStations;
  @BindView(R.id.pg_load_route) ProgressBar pgLoadRoute;
  @BindView(R.id.root_layout) View rootLayout;

  private String routeId;
  private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<TramStationViewModel> adapter;
  /**
   * Row from the latest click. showTramStation looks up its shared views inside this row, so a
   * click must have set it before the presenter calls back.
   */
  private View selectedView;

  public TramLineRouteFragment() {
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Reset on every new view, so a row from the previous view hierarchy is not kept.
    selectedView = null;
    adapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
    adapter.withSelectable(true);
    adapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<TramStationViewModel>() {
      @Override
      public boolean onClick(View v, IAdapter<TramStationViewModel> v1, TramStationViewModel tramStationViewModel, int i) {
        selectedView = v;
        presenter.attachView(TramLineRouteFragment.this);
        presenter.selectStation(tramStationViewModel);
        // Returning true tells FastAdapter that this listener consumed the click.
        return true;
      }
    });
    rvRouteTramStations.setLayoutManager(new LinearLayoutManager(getActivity()));
    rvRouteTramStations.setAdapter(adapter);
  }

  /**
   * Loads only while adapter.getAdapterItemCount() returns 0; otherwise the existing list stays as it is.
   */
  @Override protected void onPresentersAttached() {
    if (adapter.getAdapterItemCount() == 0) {
      presenter.attachView(this);
      presenter.loadRoute(routeId);
    }
  }

  @Override public void showLoading() {
    pgLoadRoute.setVisibility(View.VISIBLE);
    rvRouteTramStations.setVisibility(View.GONE);
  }

  @Override public void hideLoading() {
    pgLoadRoute.setVisibility(View.GONE);
    rvRouteTramStations.setVisibility(View.VISIBLE);
  }

  @Override public void showTramStationInfo(TramLineStopModel lineStop) {
    // Replaces the whole list with the route's stations. Once the adapter is non-empty, later
    // onPresentersAttached calls skip loading until onViewCreated builds a new adapter.
    adapter.set(lineStop.getStations());
  }

  /**
   * Null arguments leave routeId null, and it is then passed to loadRoute unchanged.
   */
  @Override protected void onPostInflate(Bundle arguments) {
    if (arguments != null) {
      routeId = arguments.getString("route_id");
    }
  }

  @Override public void showTramStation(TramStationViewModel tramStationViewModel) {
    // The station activity receives the id, name, code, coordinates and color of the selected
    // model.
    Intent intent = TramStationActivity.createIntent(getActivity(), tramStationViewModel.getId(), tramStationViewModel.getName(), tramStationViewModel.getCode(),
      tramStationViewModel.getLatitude(), tramStationViewModel.getLongitude(), tramStationViewModel.getColor());
    View tramStationCode = selectedView.findViewById(R.id.tram_station_code);
    View tramStationName = selectedView.findViewById(R.id.tram_station_name);

    // shared-element transition on the clicked station's code and name
    Pair<View, String> pair1 = Pair.create(tramStationCode, ViewCompat.getTransitionName(tramStationCode));
    Pair<View, String> pair2 = Pair.create(tramStationName, ViewCompat.getTransitionName(tramStationName));

    // Each pair carries the view's own transition name, and views on the opened screen need the
    // same names for the animation to match them.
    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair1, pair2);
    startActivity(intent, options.toBundle());
  }

  @Override protected int getLayoutResId() {
    return R.layout.tram_line_route_fragment;
  }
}
