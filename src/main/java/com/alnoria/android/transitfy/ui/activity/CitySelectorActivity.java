/*
 * Lists cities for the user to pick, lets a search box narrow the list, and opens the sync screen
 * for the chosen city. The presenter is asked to loadCities or selectCity and answers through the
 * View2 callbacks below, which switch between the list, a progress bar, an empty view and an error
 * view. Rows are held in itemAdapter, which cityAdapter wraps so sticky section headers can be
 * drawn over the RecyclerView.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.mikepenz.fastadapter.IAdapter;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.adapter.CityAdapter;
import com.alnoria.android.transitfy.ui.model.CityViewModel;
import com.alnoria.android.transitfy.ui.contract.CitiesContract;
import com.alnoria.android.transitfy.ui.presenter.CityListPresenter;

import java.util.List;

public class CitySelectorActivity extends BaseAdActivity implements CitiesContract.View2
{
    /**
     * Must be set before onPresentersAttached or any row tap, since both call it directly.
     */
    CityListPresenter presenter;

    private CityAdapter cityAdapter;
    /**
     * Holds the CityViewModel rows and the search filter; it is the inner adapter that cityAdapter
     * wraps.
     */
    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<CityViewModel> itemAdapter;

    @BindView(R.id.rv_city_selector)
    RecyclerView rvCities;

    @BindView(R.id.pg_load_cities)
    ProgressBar pgLoadingCities;

    @BindView(R.id.ly_empty_view)
    View lyEmptyView;

    @BindView(R.id.ly_error_view)
    View lyErrorView;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.city_selector_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The bound views used below must be available once this returns.
        super.onCreate(savedInstanceState);

        setTitleRes(R.string.title_city_selector);
        setHomeEnabled(true);

        itemAdapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
        // Selecting a row also fires an item update, so its view is redrawn.
        itemAdapter.withSelectWithItemUpdate(true);
        itemAdapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<CityViewModel>()
        {
            @Override
            public boolean onClick(View v, IAdapter<CityViewModel> adapter, CityViewModel item, int position)
            {
                // The view is attached again before each selection so that the presenter's answer,
                // showCity, reaches this activity; returning true marks the click as handled.
                presenter.attachView(CitySelectorActivity.this);
                presenter.selectCity(item);
                return true;
            }
        });
        itemAdapter.getItemFilter().withFilterPredicate(new com.mikepenz.fastadapter.IItemAdapter.Predicate<CityViewModel>()
        {
            @Override
            public boolean filter(CityViewModel itemVM, CharSequence charSequence)
            {
                // Matching ignores case on both sides, so the query "mad" matches a city named
                // "Madrid".
                return itemVM.getName().toLowerCase().contains(charSequence.toString().toLowerCase());
            }
        });
        itemAdapter.getItemFilter().withItemFilterListener(new com.mikepenz.fastadapter.listeners.ItemFilterListener() {
            @Override
            public void itemsFiltered(CharSequence constraint, List i) {
                // When the filter leaves no rows, for example for the query "zzz", the empty view
                // replaces the blank list.
                if(i.size() == 0) {
                    lyEmptyView.setVisibility(View.VISIBLE);
                }
                else
                    lyEmptyView.setVisibility(View.GONE);
            }

            @Override
            public void onReset() {
                // Unlike itemsFiltered, the reset hides the empty view by posting to the UI
                // thread.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        lyEmptyView.setVisibility(View.GONE);
                    }
                });

            }
        });

        rvCities.setLayoutManager(new LinearLayoutManager(this));
        rvCities.setItemAnimator(new DefaultItemAnimator());

        cityAdapter = new CityAdapter<>();
        // The decoration reads header data from cityAdapter, so cityAdapter must provide the
        // sticky-header adapter methods.
        StickyRecyclerHeadersDecoration helper = new StickyRecyclerHeadersDecoration(cityAdapter);

        rvCities.addItemDecoration(helper);

        cityAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
        {
            @Override
            public void onChanged()
            {
                // After a whole-data change the cached headers are dropped so they are rebuilt for
                // the new rows.
                helper.invalidateHeaders();
            }
        });

        // The RecyclerView gets the wrapper returned by setAdapter, not itemAdapter itself.
        rvCities.setAdapter(cityAdapter.setAdapter(itemAdapter));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // Both submitting and typing filter the list, so it narrows with every keystroke.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                itemAdapter.filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                itemAdapter.filter(newText);
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPresentersAttached()
    {
        // Cities are requested only while itemAdapter.getAdapterItemCount() is zero. Any other value skips the
        // presenter call.
        if (itemAdapter.getAdapterItemCount() == 0)
        {
            presenter.attachView(this);
            presenter.loadCities();
        }
    }

    @Override
    public void showLoading()
    {
        // The empty view is left as it is; showCities sets it again later.
        rvCities.setVisibility(View.GONE);
        lyErrorView.setVisibility(View.GONE);
        pgLoadingCities.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading()
    {
        pgLoadingCities.setVisibility(View.GONE);
    }

    @Override
    public void showCities(List<CityViewModel> cities)
    {
        rvCities.setVisibility(View.VISIBLE);
        // The empty view follows the size of the unfiltered list, before any search is applied.
        lyEmptyView.setVisibility(cities.size() == 0 ? View.VISIBLE : View.GONE);

        // Each city gets its own identifier, counting up from 100
        int identifier = 100;
        for (CityViewModel city: cities)
        {
            // The passed view models are changed in place; the adapter uses these identifiers to
            // tell rows apart, so three cities get 100, 101 and 102.
            city.withIdentifier(identifier);
            identifier = identifier + 1;
        }

        // Replaces every row at once.
        itemAdapter.setNewList(cities);

    }

    @Override
    public void showCity(CityViewModel cityViewModel)
    {
        // The arguments must follow newIntent's order. The country code is what goes in as the city
        // code.
        startActivity(CitySyncActivity.newIntent(this, cityViewModel.getCountryCode(), cityViewModel.getCode(), cityViewModel.getName(), cityViewModel.getImageUrl()));
    }

    public static Intent createIntent(Context context)
    {
        return new Intent(context, CitySelectorActivity.class);
    }

    @Override
    public void showError()
    {
        // The error view replaces both the list and the empty view.
        lyErrorView.setVisibility(View.VISIBLE);
        lyEmptyView.setVisibility(View.GONE);
        rvCities.setVisibility(View.GONE);
    }
}
