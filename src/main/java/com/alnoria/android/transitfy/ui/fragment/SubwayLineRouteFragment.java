/*
 * Lists the stations of one subway route and opens a station screen with a shared-element
 * transition. onPostInflate reads the route id, onPresentersAttached asks the presenter for the
 * route, and showSubwayStationInfo puts its stations into the adapter. A tap stores the row view
 * and asks the presenter to select the station. showSubwayStation then uses the stored row to
 * animate the code and name views into the new activity.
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
import com.alnoria.android.transitfy.ui.activity.SubwayStationActivity;
import com.alnoria.android.transitfy.ui.model.subway.SubwayRouteViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;
import com.alnoria.android.transitfy.ui.contract.SubwayStationDetailContract;
import com.alnoria.android.transitfy.ui.presenter.StationSearchPresenter;

public class SubwayLineRouteFragment extends BaseFragment implements SubwayStationDetailContract.View {

    @BindView(R.id.root_layout)
    View rootLayout;

    @BindView(R.id.rv_route_subway_station)
    RecyclerView rvRouteSubwayStations;

    @BindView(R.id.pg_load_route)
    ProgressBar pgLoadRoute;

    StationSearchPresenter presenter;

    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<SubwayStationViewModel> adapter;

    private String routeId;

    /**
     * The row last tapped. It is reset to null for each new view, and showSubwayStation reads it,
     * so a tap must have set it first.
     */
    private View selectedView;

    @Override
    protected int getLayoutResId() {
        return R.layout.subway_line_route_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.selectedView = null;
        this.adapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
        adapter.withSelectable(true);
        adapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<SubwayStationViewModel>() {
            @Override
            public boolean onClick(View v, IAdapter<SubwayStationViewModel> item, SubwayStationViewModel model, int position) {
                // Stored before selectStation so that showSubwayStation, when the presenter calls
                // it, can find the views of this row.
                selectedView = v;
                presenter.attachView(SubwayLineRouteFragment.this);
                presenter.selectStation(model);
                return true;
            }
        });

        // Uses the default vertical orientation of LinearLayoutManager.
        this.rvRouteSubwayStations.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.rvRouteSubwayStations.setAdapter(adapter);
    }

    @Override
    protected void onPresentersAttached() {
        // Searches only while adapter.getAdapterItemCount() is 0. Any other value skips the request on re-attach.
        if (adapter.getAdapterItemCount() == 0) {
            presenter.attachView(this);
            presenter.loadRoute(routeId);
        }
    }

    @Override
    public void showLoading() {
        // The progress bar and the list swap visibility, so only one of them shows at a time.
        pgLoadRoute.setVisibility(View.VISIBLE);
        rvRouteSubwayStations.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        pgLoadRoute.setVisibility(View.GONE);
        rvRouteSubwayStations.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSubwayStationInfo(final SubwayRouteViewModel model) {
        // Replaces the whole list with the stations of the route; an empty route leaves the list
        // blank, since this layout binds no empty view.
        adapter.set(model.getStations());
    }

    @Override
    protected void onPostInflate(Bundle arguments) {
        // With a null bundle, routeId stays null and is passed to loadRoute as is.
        if (arguments != null)
            routeId = arguments.getString("route_id");
    }

    @Override
    public void showSubwayStation(SubwayStationViewModel station) {
        // The intent carries the station's id, name, code, coordinates and color.
        Intent intent = SubwayStationActivity.createIntent(
                getActivity(),
                station.getId(),
                station.getName(),
                station.getCode(),
                station.getLatitude(),
                station.getLongitude(),
                station.getColor()
        );

        // Both views are looked up inside the tapped row only, so the transition starts from that
        // row's code and name.
        View codeView = selectedView.findViewById(R.id.subway_station_code);
        View nameView = selectedView.findViewById(R.id.subway_station_name);

        // Each view is paired with the value ViewCompat.getTransitionName gives for it. Both pairs go into
        // the options passed to startActivity.
        androidx.core.util.Pair code = androidx.core.util.Pair.create(
                codeView,
                androidx.core.view.ViewCompat.getTransitionName(codeView));
        androidx.core.util.Pair name = androidx.core.util.Pair.create(
                nameView,
                androidx.core.view.ViewCompat.getTransitionName(nameView));

        startActivity(intent, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), code, name).toBundle());
    }

}
