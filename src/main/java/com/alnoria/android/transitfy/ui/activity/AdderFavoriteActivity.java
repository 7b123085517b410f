/*
 * Lets the user search one kind of transit stop and save a result as a favorite. The mode extra
 * picks the kind: 0 is bus stops, 1 bike stations, 2 subway and 3 tram. The search, click and save
 * steps all switch on it. Each query typed into the search view goes to the presenter, and results
 * arriving through the show*s callbacks replace the list. Tapping a row stores its position and
 * hands the item to the presenter. The favorite dialog's name and color then reach saveFavorite,
 * which reads the row at that stored position back from the adapter. attachView is called before
 * every presenter call.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.contract.StationsListContract;
import com.alnoria.android.transitfy.ui.presenter.TransitStopsPresenter;
import com.alnoria.android.transitfy.ui.dialog.FavoriteDialog;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;
import com.alnoria.android.transitfy.ui.model.StandardBikeStationViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;

import java.util.List;

public class AdderFavoriteActivity extends BaseAdActivity implements
        FavoriteDialog.FavoriteDialogListener, StationsListContract.View2 {

    /**
     * This is the result list; its layout manager and adapter are set in onCreate.
     */
    @BindView(R.id.rv_bus_stops)
    RecyclerView rvBusStops;

    /**
     * Shows the result count, and stays hidden until results with at least one row arrive.
     */
    @BindView(R.id.tv_subtitle)
    TextView tvCountResult;
    @BindView(R.id.ly_root)
    View lyRoot;
    @BindView(R.id.ly_initial_view)
    View lyInitialView;
    @BindView(R.id.ly_empty_view)
    View lyEmptyView;

    @BindView(R.id.tv_initial_view_text)
    TextView tvInitialView;

    private FastAdapter fastAdapter;
    private com.mikepenz.fastadapter.adapters.ItemAdapter itemAdapter;
    /**
     * Adapter position of the last tapped row, or -1 until a tap. saveFavorite reads the item at
     * this position, so a row must have been tapped before a save.
     */
    private int selectedPosition;
    /**
     * Kind of stop being searched, 0 to 3, taken from the intent extra. Any other value matches no
     * search or save branch, so nothing is searched or saved.
     */
    private int mode;
    TransitStopsPresenter presenter;
    /**
     * Assigned only in onCreateOptionsMenu, so the click listener and the show*s callbacks depend
     * on the options menu having been created.
     */
    SearchView searchView;

    @Override
    protected int getLayoutResId() {
        return R.layout.adder_bus_stop_favorite_activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeEnabled(true);
        // No row is selected when the screen opens.
        selectedPosition = -1;

        itemAdapter = new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
        // A missing extra defaults to 0, the bus stop search.
        mode = getIntent().getIntExtra("extra_mode_add", 0);

        fastAdapter = FastAdapter.with(itemAdapter);
        // Enables selection and redraws a row when its selected state changes.
        fastAdapter.withSelectWithItemUpdate(true);
        fastAdapter.withSelectable(true);
        fastAdapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener() {
            @Override
            public boolean onClick(View v, IAdapter adapter, com.mikepenz.fastadapter.IItem item, int position) {
                // Kept so saveFavorite can find this item later, because the dialog hands back
                // only a name and a color.
                selectedPosition = position;
                // Clearing the search view's focus hides the soft keyboard before the dialog
                // opens.
                searchView.clearFocus();
                presenter.attachView(AdderFavoriteActivity.this);
                // Dispatch goes by the item's runtime type, not by mode. An item of any other type
                // reaches no presenter call, but the click is still consumed by returning true.
                if (item instanceof BusStopViewModel) {
                    presenter.showBusStop((BusStopViewModel) item);
                } else if (item instanceof StandardBikeStationViewModel) {
                    presenter.showBikeStation((StandardBikeStationViewModel) item);
                } else if (item instanceof SubwayStationViewModel) {
                    presenter.showSubwayStation((SubwayStationViewModel) item);
                } else if (item instanceof TramStationViewModel) {
                    presenter.showTramStation((TramStationViewModel) item);
                }
                return true;
            }
        });

        // subway and tram stations are searched by name
        switch (mode) {
            case 2:
            case 3:
                tvInitialView.setText(R.string.activity_add_favorite_initial_by_name);
                break;
            default:
                tvInitialView.setText(R.string.activity_add_favorite_initial);
        }

        rvBusStops.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvBusStops.setAdapter(fastAdapter);


        // The count label starts hidden and in all caps, and the show*s callbacks toggle it by
        // result count.
        tvCountResult.setVisibility(View.GONE);
        tvCountResult.setAllCaps(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // The search view exists only once this menu is inflated. Its reference is kept because
        // the result callbacks read its query.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting runs the same search as typing, so pressing enter repeats the query
                // already sent by onQueryTextChange.
                presenter.attachView(AdderFavoriteActivity.this);
                switch (mode){
                    case 0:
                        presenter.searchBusStops(query);
                        break;
                    case 1:
                        presenter.searchBikeStations(query);
                        break;
                    case 2:
                        presenter.searchSubwayStations(query);
                        break;
                    case 3:
                        presenter.searchTramStations(query);
                        break;
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A search runs on every text change, including when the text is cleared. The
                // result for that empty query is what brings back the initial view in the show*s
                // callbacks.
                presenter.attachView(AdderFavoriteActivity.this);
                switch (mode){
                    case 0:
                        presenter.searchBusStops(newText);
                        break;
                    case 1:
                        presenter.searchBikeStations(newText);
                        break;
                    case 2:
                        presenter.searchSubwayStations(newText);
                        break;
                    case 3:
                        presenter.searchTramStations(newText);
                        break;
                }

                return true;
            }
        });
        // Expands the search field right away, so the screen opens ready for typing.
        androidx.core.view.MenuItemCompat.expandActionView(searchItem);
        androidx.core.view.MenuItemCompat.setOnActionExpandListener(searchItem, new androidx.core.view.MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search field closes the screen, and returning false also stops
                // the collapse itself.
                finish();
                return false;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * mode should be 0 to 3 as read in onCreate; for example, createIntent(context, 1) opens the
     * bike station search.
     */
    public static Intent createIntent(Context context, int mode) {
        Intent intent = new Intent(context, AdderFavoriteActivity.class);
        intent.putExtra("extra_mode_add", mode);
        return intent;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showBusStations(List<BusStopViewModel> busStops) {
        // Visibility follows the result count and the query. With query "ab" and 0 results, the
        // count and initial view are hidden and the empty view shows. With an empty query, the
        // initial view shows, the empty view is hidden, and the count shows only if rows came
        // back.
        tvCountResult.setVisibility(busStops.size() > 0 ? View.VISIBLE : View.GONE);
        lyInitialView.setVisibility(searchView.getQuery().length() == 0 ? View.VISIBLE : View.GONE);
        tvCountResult.setText(getString(R.string.number_stops_founded, busStops.size()));
        if (searchView.getQuery().length() > 0){
            lyEmptyView.setVisibility(busStops.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            lyEmptyView.setVisibility(View.GONE);
        }
        // Replaces every row in the list with the new results.
        itemAdapter.set(busStops);
    }

    @Override
    public void showSaveBusStopDialog(BusStopViewModel busStop) {
        // Opens a non-cancelable dialog for a new favorite, with no delete option and the default
        // favorite color. This activity is passed to the builder and implements
        // FavoriteDialogListener, whose saveFavorite below takes the chosen name and color.
        new FavoriteDialog.FavoriteDialogBuilder(this, R.string.dialog_save_favorite)
                .setCancelable(false).setEditing(false).setShowDelete(false)
                .setColor(androidx.core.content.ContextCompat.getColor(this, R.color.fav_stop_default))
                .setPositiveButton(R.string.dialog_save_favorite_bus_stop_save_button)
                .setNegativeButton(R.string.dialog_save_favorite_bus_stop_cancel_button)
                .setNeutralButton(R.string.dialog_save_favorite_bus_stop_back_button)
                .show();
    }

    @Override
    public void saveFavorite(FavoriteDialog dialog, String name, String color) {
        // The cast at selectedPosition matches mode because the list holds the results of the
        // search for that same mode.
        presenter.attachView(this);
        switch (mode) {
            case 0:
                presenter.updateBusStopFavorite((BusStopViewModel) itemAdapter.getAdapterItem(selectedPosition)
                        , color
                        , name);
                break;
            case 1:
                presenter.updateBikeStationFavorite((StandardBikeStationViewModel) itemAdapter.getAdapterItem(selectedPosition)
                        , color
                        , name);
                break;
            case 2:
                presenter.updateSubwayStationFavorite((SubwayStationViewModel) itemAdapter.getAdapterItem(selectedPosition)
                        , color
                        , name);
                break;
            case 3:
                presenter.updateTramStationFavorite((TramStationViewModel) itemAdapter.getAdapterItem(selectedPosition)
                        , color
                        , name );
                break;
        }
    }

    /**
     * Cancelling the dialog takes no action here.
     */
    @Override
    public void onFavoriteDialogCancelled(FavoriteDialog dialog) {

    }



    @Override
    public void showBusStopSaved(BusStopViewModel busStop) {
        // The bus and bike messages insert the station name as a format argument, while the subway
        // and tram messages below are fixed strings.
        Snackbar.make(lyRoot, getString(R.string.favorite_bus_stop_saved, busStop.getName()), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showBusStopNotSaved(BusStopViewModel busStop) {
        Snackbar.make(lyRoot, getString(R.string.favorite_bus_stop_not_saved, busStop.getName()), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showBikeStations(List<StandardBikeStationViewModel> bikeStations) {
        // Uses the same visibility rules as showBusStations, applied to bike stations.
        tvCountResult.setVisibility(bikeStations.size() > 0 ? View.VISIBLE : View.GONE);
        lyInitialView.setVisibility(searchView.getQuery().length() == 0 ? View.VISIBLE : View.GONE);
        tvCountResult.setText(getString(R.string.number_stops_founded, bikeStations.size()));
        if (searchView.getQuery().length() > 0){
            lyEmptyView.setVisibility(bikeStations.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            lyEmptyView.setVisibility(View.GONE);
        }
        itemAdapter.set(bikeStations);
    }

    @Override
    public void showSaveBikeStationDialog(StandardBikeStationViewModel station) {
        // Same dialog as for bus stops; the station argument does not change it.
        new FavoriteDialog.FavoriteDialogBuilder(this, R.string.dialog_save_favorite)
                .setCancelable(false).setEditing(false).setShowDelete(false)
                .setColor(androidx.core.content.ContextCompat.getColor(this, R.color.fav_stop_default))
                .setPositiveButton(R.string.dialog_save_favorite_bus_stop_save_button)
                .setNegativeButton(R.string.dialog_save_favorite_bus_stop_cancel_button)
                .setNeutralButton(R.string.dialog_save_favorite_bus_stop_back_button)
                .show();
    }

    @Override
    public void showBikeStationSaved(StandardBikeStationViewModel station) {
        Snackbar.make(lyRoot, getString(R.string.favorite_bike_station_saved, station.getName()), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showBikeStationNotSaved(StandardBikeStationViewModel station) {
        Snackbar.make(lyRoot, getString(R.string.favorite_bike_station_not_saved, station.getName()), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSubwayStations(List<SubwayStationViewModel> subwayStations) {
        // Uses the same visibility rules as showBusStations, applied to subway stations.
        tvCountResult.setVisibility(subwayStations.size() > 0 ? View.VISIBLE : View.GONE);
        lyInitialView.setVisibility(searchView.getQuery().length() == 0 ? View.VISIBLE : View.GONE);
        tvCountResult.setText(getString(R.string.number_stops_founded, subwayStations.size()));
        if (searchView.getQuery().length() > 0){
            lyEmptyView.setVisibility(subwayStations.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            lyEmptyView.setVisibility(View.GONE);
        }
        itemAdapter.set(subwayStations);
    }

    @Override
    public void showSaveSubwayStationDialog(SubwayStationViewModel station) {
        // Same dialog as for bus stops, used for subway stations.
        new FavoriteDialog.FavoriteDialogBuilder(this, R.string.dialog_save_favorite)
                .setCancelable(false).setEditing(false).setShowDelete(false)
                .setColor(androidx.core.content.ContextCompat.getColor(this, R.color.fav_stop_default))
                .setPositiveButton(R.string.dialog_save_favorite_bus_stop_save_button)
                .setNegativeButton(R.string.dialog_save_favorite_bus_stop_cancel_button)
                .setNeutralButton(R.string.dialog_save_favorite_bus_stop_back_button)
                .show();
    }

    @Override
    public void showSubwayStationSaved(SubwayStationViewModel station) {
        Snackbar.make(lyRoot, R.string.favorite_subway_station_saved, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSubwayStationNotSaved(SubwayStationViewModel station) {
        Snackbar.make(lyRoot, R.string.favorite_subway_station_not_saved, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTramStations(List<TramStationViewModel> tramStations) {
        // Uses the same visibility rules as showBusStations, applied to tram stations.
        tvCountResult.setVisibility(tramStations.size() > 0 ? View.VISIBLE : View.GONE);
        lyInitialView.setVisibility(searchView.getQuery().length() == 0 ? View.VISIBLE : View.GONE);
        tvCountResult.setText(getString(R.string.number_stops_founded, tramStations.size()));
        if (searchView.getQuery().length() > 0){
            lyEmptyView.setVisibility(tramStations.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            lyEmptyView.setVisibility(View.GONE);
        }
        itemAdapter.set(tramStations);
    }

    @Override
    public void showSaveTramStationDialog(TramStationViewModel tramStation) {
        // Same dialog as for bus stops, used for tram stations.
        new FavoriteDialog.FavoriteDialogBuilder(this, R.string.dialog_save_favorite)
                .setCancelable(false).setEditing(false).setShowDelete(false)
                .setColor(androidx.core.content.ContextCompat.getColor(this, R.color.fav_stop_default))
                .setPositiveButton(R.string.dialog_save_favorite_bus_stop_save_button)
                .setNegativeButton(R.string.dialog_save_favorite_bus_stop_cancel_button)
                .setNeutralButton(R.string.dialog_save_favorite_bus_stop_back_button)
                .show();
    }

    @Override
    public void showTramStationSaved(TramStationViewModel tramStation) {
        Snackbar.make(lyRoot, R.string.favorite_tram_station_saved, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTramStationNotSaved(TramStationViewModel tramStation) {
        Snackbar.make(lyRoot, R.string.favorite_tram_station_not_saved, Snackbar.LENGTH_LONG).show();
    }
}
