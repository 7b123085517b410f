/*
 * Shows one bike station's availability as rings and lets the user add or remove it as a
 * favourite. newInstance packs the station id and an optional favourite flag into arguments,
 * onPostInflate reads them back, and onPresentersAttached attaches the fragment to
 * BikeStationPresenter and asks it to load that id. The presenter then answers through the View2
 * callbacks, which update the station field, the favourite button icon and the rings. The station
 * field decides what a button click does, and onFavoriteChosen sends a name and colour to
 * saveFavourite for the current station.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.analytics.CityCallback;
import com.alnoria.android.transitfy.ui.contract.BikeStationContract;
import com.alnoria.android.transitfy.ui.presenter.BikeStationPresenter;
import com.alnoria.android.transitfy.ui.model.BikeStationViewModel;
import com.alnoria.android.transitfy.ui.view.Rings;

public class BikeStationDetailFragment extends BaseFragment implements CityCallback, BikeStationContract.View2 {
  @BindView(R.id.fabFavorite) FloatingActionButton fab;
  @BindView(R.id.ly_root_bike_station) View lyRoot;
  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout refreshLayout;
  @BindView(R.id.rings) Rings rings;
  @BindView(R.id.ly_bike_detail) View viewRootStation;

  BikeStationPresenter presenter;
  /**
   * Set in onAttach only when the host context implements DoneCallback; otherwise it stays null
   * and showSaveFavoriteDialog does nothing.
   */
  CityCallback.DoneCallback hostListener;

  private String stationId;
  /**
   * Favourite state from the arguments: 1 favourite, 0 not, -1 unknown.
   */
  private int favoriteArg;
  /**
   * Latest station model from the presenter: null until the first showBikeStation, then replaced
   * on every show, save or removal callback.
   */
  BikeStationViewModel station;

  /**
   * The details stay hidden until a station arrives through showBikeStation.
   * Swipe-to-refresh is disabled, so the spinner only moves when the presenter calls it.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewRootStation.setVisibility(View.GONE);
    refreshLayout.setColorSchemeResources(R.color.colorPrimary);
    refreshLayout.setEnabled(false);
    rings.setRingsClickable(false);
    fab.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Clicks are ignored until a station has been received. The view is attached again before
        // each call. A favourite station goes to removeFavourite; any other goes to select.
        if (station != null) {
          presenter.attachView(BikeStationDetailFragment.this);
          if (station.isFavourite()) {
            presenter.removeFavourite(station);
          } else {
            presenter.select(station);
          }
        }
      }
    });
    // Only a known state from the arguments sets the icon here; with -1 the icon is set later,
    // when a station model arrives.
    if (favoriteArg != -1) {
      setFavoriteIcon(favoriteArg == 1);
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof CityCallback.DoneCallback) {
      hostListener = (CityCallback.DoneCallback) context;
    }
  }

  /**
   * Uses stationId as read by onPostInflate; if that has not run, loadStation receives null.
   */
  @Override protected void onPresentersAttached() {
    presenter.attachView(this);
    presenter.loadStation(stationId);
  }

  @Override protected void onPostInflate(Bundle arguments) {
    stationId = arguments.getString("station_id");
    // A missing key yields -1, the same value newInstance writes for an unknown state.
    favoriteArg = arguments.getInt("is_fav_station", - 1);
  }

  public static BikeStationDetailFragment newInstance(String stationId, Boolean isFavourite) {
    BikeStationDetailFragment fragment = new BikeStationDetailFragment();
    Bundle arguments = new Bundle();
    arguments.putString("station_id", stationId);
    // -1 when the favourite state is unknown
    int favoriteArg = isFavourite != null ? isFavourite
      ? 1
      : 0 : - 1;
    arguments.putInt("is_fav_station", favoriteArg);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override protected int getLayoutResId() {
    return R.layout.bike_station_fragment;
  }

  @Override public void showLoading() {
    refreshLayout.setRefreshing(true);
  }

  @Override public void hideLoading() {
    refreshLayout.setRefreshing(false);
  }

  @Override public void showSaveFavoriteDialog(BikeStationViewModel bikeStation) {
    if (hostListener != null) hostListener.onDone();
  }

  /**
   * station is assigned before binding because bindStationDetails reads the field as well as its
   * parameter, and the details become visible only after the rings are filled.
   */
  @Override public void showBikeStation(BikeStationViewModel bikeStation) {
    station = bikeStation;
    updateFavoriteIcon(bikeStation);
    bindStationDetails(bikeStation);
    viewRootStation.setVisibility(View.VISIBLE);
  }

  private void bindStationDetails(BikeStationViewModel bikeStation) {
    // Masking with 0xFFFFFF drops the alpha byte and %06X prints exactly six hex digits, so a
    // colour int 0xFF3366CC becomes "#3366CC", which Color.parseColor reads back as fully opaque.
    String colorHTML =
      String.format("#%06X", 0xFFFFFF & bikeStation.getColor(getHostContext()));
    // Each plural uses the count both to choose the quantity form and as its format argument.
    rings.setInnerSecondText(getHostContext().getResources()
      .getQuantityString(R.plurals.bike_numbers_available,
        station.getBikesAvailable(),
        station.getBikesAvailable()));
    rings.setInnerThirdText(getHostContext().getResources()
      .getQuantityString(R.plurals.bike_terminals_available,
        station.getFreeTerminals(),
        station.getFreeTerminals()));
    rings.setOverAllText(getHostContext().getResources()
      .getQuantityString(R.plurals.bike_count_terminals,
        station.getTotalTerminals(),
        station.getTotalTerminals()));
    rings.setRingInnerSecondColor(Color.parseColor(colorHTML));
    rings.setRingInnerThirdColor(Color.parseColor(colorHTML));
    rings.setRingOverallColor(Color.parseColor(bikeStation.getRingColor()));
    int p = 0;
    int p2 = 0;
    // A negative count skips this and leaves both rings at 0. Example: 3 bikes of 12 terminals
    // gives p = 25 and p2 = 75. With 0 terminals the double division gives NaN for 0 bikes, which
    // casts to 0, or infinity for more bikes, which casts to Integer.MAX_VALUE and is clamped to
    // 100.
    if (bikeStation.getBikesAvailable() >= 0 && bikeStation.getTotalTerminals() >= 0) {
      p = (int) (((double) bikeStation.getBikesAvailable() / (double) bikeStation.getTotalTerminals()) * 100);
      if (p > 100) p = 100;
      // The third ring shows the remainder, so the two inner rings always add up to 100.
      p2 = 100 - p;
    }
    rings.setInnerSecondProgress(p, false);
    rings.setInnerThirdProgress(p2, true);
  }

  /**
   * The new model replaces station, so the next button click follows its isFavourite value, which
   * decides between removeFavourite and select.
   */
  @Override public void removeBikeStationFromFavorites(BikeStationViewModel bikeStation) {
    station = bikeStation;
    updateFavoriteIcon(station);
    String message =
      getString(R.string.favorite_bike_station_delete, bikeStation.getName());
    Snackbar.make(lyRoot, message, Snackbar.LENGTH_SHORT).show();
  }

  /**
   * Same pattern as removal: store the returned model, refresh the icon from it, and confirm with
   * a short snackbar on the root layout.
   */
  @Override public void showFavoriteSaved(BikeStationViewModel bikeStation) {
    station = bikeStation;
    updateFavoriteIcon(station);
    String message = getString(R.string.favorite_bike_station_saved, bikeStation.getName());
    Snackbar.make(lyRoot, message, Snackbar.LENGTH_SHORT).show();
  }

  private void updateFavoriteIcon(BikeStationViewModel newStation) {
    setFavoriteIcon(newStation.isFavourite());
  }

  /**
   * Filled heart for a favourite, outlined heart otherwise; fed both by the argument flag and by
   * station models.
   */
  private void setFavoriteIcon(boolean isFavorite) {
    if (isFavorite) {
      fab.setImageResource(R.drawable.ic_favorite_white_24dp);
    } else {
      fab.setImageResource(R.drawable.ic_favorite_border_white_24dp);
    }
  }

  /**
   * station is null until a station has been received, and it is passed to saveFavourite as it is.
   */
  @Override public void onFavoriteChosen(String name, String color) {
    presenter.attachView(this);
    presenter.saveFavourite(station, color, name);
  }
}
