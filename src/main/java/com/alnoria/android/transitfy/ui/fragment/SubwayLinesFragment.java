/*
 * Shows subway lines, either all of them or those of one station, with sticky headers and a search
 * filter. The "station_id" argument picks the mode. With an id, onPresentersAttached asks for that
 * station's lines and rows are not clickable. Without one, all lines load, and tapping a row asks
 * the presenter to select the line; that answer comes back as showSubwayLine, which opens the
 * routes screen with a shared-element transition. Rows live in itemAdapter, which SubtitleAdapter
 * wraps for both the list and the header decoration. Search text goes through the item filter,
 * which also toggles the empty view.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.mikepenz.fastadapter.IAdapter;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.activity.SubwayLineRoutesActivity;
import com.alnoria.android.transitfy.ui.adapter.SubtitleAdapter;
import com.alnoria.android.transitfy.ui.model.subway.SubwayLineViewModel;
import com.alnoria.android.transitfy.ui.contract.SubwayLinesContract;
import com.alnoria.android.transitfy.ui.presenter.LineListPresenter;

import java.util.List;

public class SubwayLinesFragment extends BaseFragment implements SubwayLinesContract.View {

    @BindView(R.id.root_layout)
    View rootLayout;

    @BindView(R.id.ly_empty_view)
    View lyEmptyView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.rv_subway_lines)
    RecyclerView rvSubwaylines;

    LineListPresenter presenter;

    /**
     * Raw-typed adapter holding SubwayLineViewModel rows; the list shows them through
     * wrapperAdapter.
     */
    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter itemAdapter;
    private SubtitleAdapter wrapperAdapter;
    private String stationId;
    /**
     * The row last tapped. Only the click listener sets it, and showSubwayLine reads it.
     */
    private View selectedView;

    @Override
    protected int getLayoutResId() {
        return R.layout.subway_line_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.selectedView = null;
        itemAdapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter();
        itemAdapter.withSelectWithItemUpdate(true);

        // Clicks are enabled only when stationId is null, the same test under which
        // onPresentersAttached calls loadLines. This relies on stationId having been read from the
        // arguments before this point.
        if (stationId == null)
        {
            itemAdapter.withSelectable(true);
            itemAdapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<SubwayLineViewModel>() {
                @Override
                public boolean onClick(View v, IAdapter<SubwayLineViewModel> item, SubwayLineViewModel line, int position) {
                    selectedView = v;
                    presenter.attachView(SubwayLinesFragment.this);
                    presenter.selectLine(line);
                    return true;
                }
            });
        }

        this.rvSubwaylines.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.rvSubwaylines.setItemAnimator(new DefaultItemAnimator());
        // the item adapter is wrapped inside the SubtitleAdapter
        wrapperAdapter = new SubtitleAdapter();
        // we wrap the adapter inside the ItemDecoration
        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(wrapperAdapter);
        this.rvSubwaylines.addItemDecoration(decoration);

        // Forwards the wrapper's onChanged() callback to decoration.invalidateHeaders().
        wrapperAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });

        // Case-insensitive substring match on the name or the line code. For example, the query
        // "cen" keeps a line named "Central", and "l2" keeps one whose code is "L2".
        itemAdapter.getItemFilter().withFilterPredicate(new com.mikepenz.fastadapter.IItemAdapter.Predicate<SubwayLineViewModel>() {
            @Override
            public boolean filter(SubwayLineViewModel item, CharSequence constraint) {
                return item.getName().toString().toLowerCase().contains(constraint.toString().toLowerCase())
                        || item.getLineCode().toString().toLowerCase().contains(constraint.toString().toLowerCase());
            }
        });

        itemAdapter.getItemFilter().withItemFilterListener(new com.mikepenz.fastadapter.listeners.ItemFilterListener() {
            // The empty view tracks the filtered result: zero matches show it, and any match hides
            // it.
            @Override
            public void itemsFiltered(CharSequence constraint, List results) {
                if (results.size() == 0)
                    lyEmptyView.setVisibility(View.VISIBLE);
                else
                    lyEmptyView.setVisibility(View.GONE);
            }

            @Override
            public void onReset() {
                (getActivity()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lyEmptyView.setVisibility(View.GONE);
                    }
                });
            }
        });

        // The list gets the adapter returned by wrapping itemAdapter in wrapperAdapter, the same
        // wrapper the header decoration reads.
        this.rvSubwaylines.setAdapter(wrapperAdapter.setAdapter(itemAdapter));
        // Disabling the layout turns off the swipe gesture. showLoading and hideLoading still
        // drive the spinner through setRefreshing.
        this.refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        // The cast assumes that the action view of the search item is an androidx SearchView.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and typing both pass the current text to itemAdapter.filter, so the list
                // filters as the user types.
                itemAdapter.filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                itemAdapter.filter(newText);
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void onPresentersAttached() {
        // Requests lines only while itemAdapter.getAdapterItemCount() is 0, and picks the request by whether
        // stationId is set.
        if (itemAdapter.getAdapterItemCount() == 0) {
            presenter.attachView(this);
            if (stationId != null)
                presenter.loadStationLines(stationId);
            else
                presenter.loadLines();
        }
    }

    @Override
    public void showLoading() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPostInflate(Bundle arguments) {
        // Has no null check, so the bundle is expected, as newInstance sets it. A missing
        // "station_id" leaves stationId null, which selects the all-lines mode.
        this.stationId = arguments.getString("station_id");
    }

    public static SubwayLinesFragment newInstance(String stationId) {
        SubwayLinesFragment fragment = new SubwayLinesFragment();
        Bundle args = new Bundle();
        args.putString("station_id", stationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showSubwayLines(final List<SubwayLineViewModel> subways) {
        // Gives each line an identifier in list order before it reaches the adapter; three lines
        // get 100, 101 and 102.
        int iden = 100;
        for (SubwayLineViewModel subway: subways)
        {
            subway.withIdentifier(iden);
            iden++;
        }
        // Replaces the current rows, and identifiers restart at 100 on every call.
        itemAdapter.setNewList(subways);
    }

    @Override
    public void showSubwayLine(SubwayLineViewModel subway) {

        // Route ids and names go into two parallel arrays, so keys[i] and values[i] describe the
        // same route. A line with no routes yields two empty arrays.
        String[] keys = new String[subway.getRoutes().size()];
        String[] values = new String[subway.getRoutes().size()];

        for (int i = 0; i < keys.length; i++) {
            keys[i] = subway.getRoutes().get(i).getId();
            values[i] = subway.getRoutes().get(i).getName();
        }

        Intent intent = SubwayLineRoutesActivity.createIntent(
                getActivity(),
                subway.getId(),
                subway.getLineCode(),
                subway.getName(),
                keys,
                values,
                subway.getTextColor(),
                subway.getBackgroundColor()
        );

        // selectedView must have been set by a tap, and both views are looked up inside that row.
        View nameView = selectedView.findViewById(R.id.line_name);
        View codeView = selectedView.findViewById(R.id.line_code);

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
