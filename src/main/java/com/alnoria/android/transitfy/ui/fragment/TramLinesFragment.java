/*
 * Lists tram lines under sticky section headers, either all of them or only one station's lines,
 * with a search box that filters by name or code. The "station_id" argument selects the mode. With
 * an id, rows are not clickable and that station's lines load. Without one, a tap stores the row
 * and asks the presenter to select the line; the line comes back in showTramLine, which opens
 * TramLineRoutesActivity with a shared-element animation. fastAdapter holds the items, and the
 * SubtitleAdapter wraps it for the headers.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.mikepenz.fastadapter.IAdapter;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.activity.TramLineRoutesActivity;
import com.alnoria.android.transitfy.ui.adapter.SubtitleAdapter;
import com.alnoria.android.transitfy.ui.model.tram.TramLineStopModel;
import com.alnoria.android.transitfy.ui.model.tram.TramLineViewModel;
import com.alnoria.android.transitfy.ui.contract.TramLinesContract;
import com.alnoria.android.transitfy.ui.presenter.TramLinesPresenter;

import java.util.List;

public class TramLinesFragment extends BaseFragment implements TramLinesContract.View2 {

  TramLinesPresenter presenter;

  @BindView(R.id.rv_tram_lines) RecyclerView rvTramlines;
  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout refreshLayout;
  @BindView(R.id.root_layout) View rootLayout;
  @BindView(R.id.ly_empty_view) View lyEmptyView;

  /**
   * Raw-typed item adapter holding TramLineViewModel rows. Filtering and item counts go through
   * it, while the RecyclerView sees the SubtitleAdapter wrapper.
   */
  private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter fastAdapter;
  private SubtitleAdapter adapter;
  private String stationId;
  private View selectedView;

  public TramLinesFragment() {
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    selectedView = null;
    fastAdapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
    fastAdapter.withSelectWithItemUpdate(true);
    // Clicks are wired only in the all-lines mode. This check reads stationId, so onPostInflate
    // must already have stored it when this runs.
    if(stationId == null) {
      fastAdapter.withSelectable(true);
      fastAdapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<TramLineViewModel>()  {
        @Override
        public boolean onClick(View v, IAdapter<TramLineViewModel> adapter, TramLineViewModel item, int position) {
          selectedView = v;
          presenter.attachView(TramLinesFragment.this);
          presenter.selectLine(item);
          return true;
        }
      });
    }
    rvTramlines.setLayoutManager(new LinearLayoutManager(getActivity()));
    rvTramlines.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
    adapter = new SubtitleAdapter<>();
    // The decoration is built from the SubtitleAdapter that wraps fastAdapter below, and
    // decoration.invalidateHeaders() runs whenever that adapter's observer fires.
    StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
    rvTramlines.addItemDecoration(decoration);
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onChanged() {
        decoration.invalidateHeaders();
      }
    });

    fastAdapter.getItemFilter().withFilterPredicate(new com.mikepenz.fastadapter.IItemAdapter.Predicate<TramLineViewModel>() {
      // Case-insensitive substring match on name or code. For example, the query "cen" matches a
      // line named "Centro" and also one coded "CEN2".
      @Override public boolean filter(TramLineViewModel model, CharSequence constraint) {
        return model.getName().toString().toLowerCase().contains(constraint.toString().toLowerCase()) || model.getCode().toString().toLowerCase().contains(constraint.toString().toLowerCase());
      }
    });

    fastAdapter.getItemFilter().withItemFilterListener(new com.mikepenz.fastadapter.listeners.ItemFilterListener() {
      @Override public void itemsFiltered(CharSequence constraint, List list) {
        // Shows the empty layout when the query matches no line, for example when 12 lines filter
        // down to 0.
        if(list.size() == 0){
          lyEmptyView.setVisibility(View.VISIBLE);
        } else {
          lyEmptyView.setVisibility(View.GONE);
        }
      }

      @Override public void onReset() {
        // Posted through runOnUiThread, so the visibility change happens on the main thread
        // whichever thread reports the reset.
        getActivity().runOnUiThread(new Runnable() {
          @Override public void run() {
            lyEmptyView.setVisibility(View.GONE);
          }
        });
      }
    });

    // The RecyclerView gets the adapter returned by adapter.setAdapter(fastAdapter), not fastAdapter
    // itself.
    rvTramlines.setAdapter(adapter.setAdapter(fastAdapter));

    // Pull-to-refresh is turned off; the layout only serves as the spinner that showLoading and
    // hideLoading toggle.
    refreshLayout.setEnabled(false);
    refreshLayout.setColorSchemeResources(R.color.colorPrimary);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.search, menu);
    final MenuItem searchItem = menu.findItem(R.id.search);
    SearchView searchView = (SearchView) searchItem.getActionView();
    // Submit and every text change run the same filter, so the list narrows as the user types, and
    // the results arrive in the ItemFilterListener.
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        fastAdapter.filter(query);
        return true;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        fastAdapter.filter(newText);
        return true;
      }
    });
    super.onCreateOptionsMenu(menu, inflater);
  }

  /**
   * Fetches only while fastAdapter.getAdapterItemCount() returns 0. With a station id, the presenter searches the
   * lines for that station.
   */
  @Override protected void onPresentersAttached() {
    if (fastAdapter.getAdapterItemCount() == 0) {
      presenter.attachView(this);
      if(stationId != null) {
        presenter.loadStationLines(stationId);
      } else {
        presenter.loadLines();
      }

    }
  }

  @Override public void showLoading() {
    refreshLayout.setRefreshing(true);
  }

  @Override public void hideLoading() {
    refreshLayout.setRefreshing(false);
  }

  @Override protected void onPostInflate(Bundle arguments) {
    // Stays null in the all-lines mode; onViewCreated and onPresentersAttached both branch on this
    // value.
    stationId = arguments.getString("station_id");
  }

  /**
   * Passing null builds the all-lines list with clickable rows, while a real id builds a
   * per-station list without clicks.
   */
  public static TramLinesFragment newInstance(String stationId) {
    TramLinesFragment fragment = new TramLinesFragment();
    Bundle arguments = new Bundle();
    arguments.putString("station_id", stationId);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public void showTramLines(List<TramLineViewModel> tramLines) {
    // give each line an adapter identifier, counting up from 100
    int identifier = 100;
    // Three lines get 100, 101 and 102 in list order; the numbers are reassigned on every call
    // rather than kept per line.
    for (TramLineViewModel model: tramLines) {
      model.withIdentifier(identifier);
      identifier++;
    }
    // Replaces the items, so a non-empty result stops later onPresentersAttached calls from
    // fetching again.
    fastAdapter.setNewList(tramLines);
  }

  @Override public void showTramLine(TramLineViewModel tramLineViewModel) {
    // Builds two parallel arrays, where index i of each comes from route i; a line with 2 routes
    // gives two arrays of length 2.
    String[] jsonSlavedStops = new String[tramLineViewModel.getRoutes().size()];
    String[] jsonMasterStops = new String[tramLineViewModel.getRoutes().size()];
    for (int i = 0; i < jsonSlavedStops.length; i++) {
      jsonSlavedStops[i] =  tramLineViewModel.getRoutes().get(i).getSlavedStops();
      jsonMasterStops[i] = tramLineViewModel.getRoutes().get(i).getMasterStops();
    }
    Intent intent = TramLineRoutesActivity.createIntent(getActivity(), tramLineViewModel.getId(), tramLineViewModel.getCode(), tramLineViewModel.getName(),
        jsonSlavedStops, jsonMasterStops, tramLineViewModel.getTextColor(), tramLineViewModel.getColor());
    // selectedView must still hold the row tapped in the click listener, because the shared views
    // are looked up inside it.
    View lineName = selectedView.findViewById(R.id.line_name);
    View tramLineCode = selectedView.findViewById(R.id.line_code);

    // shared-element transition on the clicked line's code and name
    Pair<View, String> pair1 = Pair.create(tramLineCode, ViewCompat.getTransitionName(tramLineCode));
    Pair<View, String> pair2 = Pair.create(lineName, ViewCompat.getTransitionName(lineName));

    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair1, pair2);
    startActivity(intent, options.toBundle());
  }

  @Override protected int getLayoutResId() {
    return R.layout.tram_line_fragment;
  }
}
