/*
 * Lists transit lines with sticky subtitle headers and a search box, in one of two modes chosen by
 * the "stop_id" argument. With no stop id it loads every line, and tapping a row asks the
 * presenter to open that line's routes screen. With a stop id it loads only the lines for that
 * stop, and its rows have no click handling. Lines flow from the presenter into showBusLines,
 * which fills a FastItemAdapter wrapped by a SubtitleAdapter that both the RecyclerView and the
 * header decoration read. Search text from the options menu runs the adapter's filter, whose
 * listener shows or hides the empty view.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.mikepenz.fastadapter.IAdapter;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.activity.BusLineRoutesActivity;
import com.alnoria.android.transitfy.ui.adapter.SubtitleAdapter;
import com.alnoria.android.transitfy.ui.model.BusLineViewModel;
import com.alnoria.android.transitfy.ui.contract.BusLinesContract;
import com.alnoria.android.transitfy.ui.presenter.BusLinePresenter;

import java.util.List;

public class BusLinesFragment extends BaseFragment implements BusLinesContract.View2 {
    @BindView(R.id.ly_empty_view)
    View lyEmptyView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.root_layout)
    View rootLayout;

    @BindView(R.id.rv_bus_lines)
    RecyclerView rvBusLines;
    /**
     * Holds the line items and runs the filtering; the RecyclerView reaches it only through
     * wrapperAdapter.
     */
    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter fastAdapter;
    /**
     * Null selects all lines with clickable rows; non-null limits the list to lines for this stop.
     */
    private String stopId;
    /**
     * Row of the latest tap, read by showBusLine to find the views for the shared-element
     * transition.
     */
    private View selectedView;
    BusLinePresenter presenter;
    private SubtitleAdapter wrapperAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.bus_line_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.selectedView = null;
        this.fastAdapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
        this.fastAdapter.withSelectWithItemUpdate(true);
        // The mode is fixed here from stopId, so this relies on onPostInflate having stored it
        // before the view is created.
        if (this.stopId == null) {
            this.fastAdapter.withSelectable(true);
            this.fastAdapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<BusLineViewModel>() {
                @Override
                public boolean onClick(View itemView, IAdapter<BusLineViewModel> itemAdapter, BusLineViewModel busLineViewModel, int position) {
                    // The row is stored and the view attached before select, because the
                    // presenter's reply, showBusLine, reads selectedView.
                    BusLinesFragment.this.selectedView = itemView;
                    BusLinesFragment.this.presenter.attachView(BusLinesFragment.this);
                    BusLinesFragment.this.presenter.select(busLineViewModel);
                    return true;
                }
            });
        }
        this.rvBusLines.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.rvBusLines.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        this.wrapperAdapter = new SubtitleAdapter<>();
        // Headers are taken from the wrapper adapter, which is the adapter that is finally
        // installed in the list.
        final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(this.wrapperAdapter);
        this.rvBusLines.addItemDecoration(headersDecoration);
        // Cached headers are dropped whenever the wrapper reports a full data change, so headers
        // are rebuilt rather than drawn from an older list.
        this.wrapperAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecoration.invalidateHeaders();
            }
        });
        this.fastAdapter.getItemFilter().withFilterPredicate(new com.mikepenz.fastadapter.IItemAdapter.Predicate<BusLineViewModel>() {
            @Override
            public boolean filter(BusLineViewModel busLineViewModel, CharSequence charSequence) {
                // Case-insensitive substring match on either name or number. For example, query
                // "4" matches numbers "14" and "42", and query "cent" matches the name "Central
                // Station".
                return busLineViewModel.getName().toString().toLowerCase().contains(charSequence.toString().toLowerCase()) || busLineViewModel.getNumber().toString().toLowerCase().contains(charSequence.toString().toLowerCase());
            }
        });
        this.fastAdapter.getItemFilter().withItemFilterListener(new com.mikepenz.fastadapter.listeners.ItemFilterListener() {
            @Override
            public void itemsFiltered(CharSequence charSequence, List list) {
                // An empty result shows the empty view, and any match hides it.
                if (list.size() == 0) {
                    BusLinesFragment.this.lyEmptyView.setVisibility(View.VISIBLE);
                } else {
                    BusLinesFragment.this.lyEmptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReset() {
                // Posted to the UI thread so the view change happens there, whichever thread
                // delivers the reset.
                BusLinesFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BusLinesFragment.this.lyEmptyView.setVisibility(View.GONE);
                    }
                });
            }
        });
        // fastAdapter is wrapped in wrapperAdapter before being installed, matching the adapter
        // the header decoration already points at.
        this.rvBusLines.setAdapter(this.wrapperAdapter.setAdapter(this.fastAdapter));
        // Pull-to-refresh is turned off; the layout only shows a spinner, through setRefreshing in
        // showLoading and hideLoading.
        this.refreshLayout.setEnabled(false);
        this.refreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.search, menu);
        ((SearchView) menu.findItem(R.id.search).getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String str) {
                // Submitting and typing run the same filter, so the list narrows with each
                // keystroke as well as on submit.
                BusLinesFragment.this.fastAdapter.filter(str);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String str) {
                BusLinesFragment.this.fastAdapter.filter(str);
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    protected void onPresentersAttached() {
        // Loads only when no lines are shown, so re-attaching does not reload. stopId then chooses
        // between the stop's lines and all lines.
        if (this.fastAdapter.getAdapterItemCount() == 0) {
            this.presenter.attachView(this);
            if (this.stopId != null) {
                this.presenter.loadStopLines(this.stopId);
            } else {
                this.presenter.loadLines();
            }
        }
    }

    @Override
    public void showBusLines(List<BusLineViewModel> list) {
        // The empty view follows the size of the incoming list; an empty list shows it.
        lyEmptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
        // Indices are numbered in list order starting at 100, so three lines get 100, 101 and 102.
        int i2 = 100;
        for (BusLineViewModel busLineViewModel : list) {
            busLineViewModel.setIndex(i2);
            i2++;
        }
        this.fastAdapter.setNewList(list);
    }

    @Override
    public void showBusLine(BusLineViewModel busLineViewModel) {
        // Routes are split into two parallel arrays, so index i of routeIds and routeNames
        // describes the same route. A line with no routes gives two empty arrays.
        String[] routeIds = new String[busLineViewModel.getRoutes().size()];
        String[] routeNames = new String[busLineViewModel.getRoutes().size()];
        for (int i = 0; i < routeIds.length; i++) {
            routeIds[i] = busLineViewModel.getRoutes().get(i).getId();
            routeNames[i] = busLineViewModel.getRoutes().get(i).getName();
        }
        Intent createIntent = BusLineRoutesActivity.createIntent(getActivity(), busLineViewModel.getId(), busLineViewModel.getNumber(), busLineViewModel.getName(), routeIds, routeNames, busLineViewModel.getTextColor(), busLineViewModel.getBackgroundColor());
        // The name and number views of the tapped row become shared elements, each under its own
        // transition name.
        View nameView = this.selectedView.findViewById(R.id.line_name);
        View numberView = this.selectedView.findViewById(R.id.line_number);
        startActivity(createIntent, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), androidx.core.util.Pair.create(numberView, androidx.core.view.ViewCompat.getTransitionName(numberView)), androidx.core.util.Pair.create(nameView, androidx.core.view.ViewCompat.getTransitionName(nameView))).toBundle());
    }

    @Override
    public void showLoading() {
        this.refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        this.refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPostInflate(Bundle arguments) {
        // Expects non-null arguments. newInstance always stores "stop_id", though its value may be
        // null.
        this.stopId = arguments.getString("stop_id");
    }

    /**
     * Stores "stop_id" in the arguments even when it is null; null gives the all-lines mode with
     * clickable rows.
     */
    public static BusLinesFragment newInstance(String str) {
        BusLinesFragment busLinesFragment = new BusLinesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("stop_id", str);
        busLinesFragment.setArguments(bundle);
        return busLinesFragment;
    }
}
