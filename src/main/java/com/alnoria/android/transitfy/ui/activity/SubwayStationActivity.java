/*
 * Shows one subway station, with a bottom navigation bar that switches the content between
 * estimates, lines and location fragments, and a button that toggles the station as a favourite.
 * onCreate reads the station's id, name, code, coordinates and colour from the intent and wires
 * the button and the navigation listener. onPresentersAttached then asks the presenter for the
 * station and triggers the first fragment. Presenter callbacks keep the station field and the
 * button icon current, and the favourite button and saveFavorite both act on that field.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.dialog.FavoriteDialog;
import com.alnoria.android.transitfy.ui.fragment.BaseFragment;
import com.alnoria.android.transitfy.ui.fragment.LocationFragment;
import com.alnoria.android.transitfy.ui.fragment.SubwayEstimateFragment;
import com.alnoria.android.transitfy.ui.fragment.SubwayLinesFragment;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;
import com.alnoria.android.transitfy.ui.contract.SubwayStationContract;
import com.alnoria.android.transitfy.ui.presenter.StationDetailPresenter;

public class SubwayStationActivity extends BaseAdActivity implements FavoriteDialog.FavoriteDialogListener,
    SubwayStationContract.View2 {

    @BindView(R.id.fabFavorite) FloatingActionButton fab;
    @BindView(R.id.ly_root) View lyRoot;
    @BindView(R.id.bottom_navigation) BottomNavigationView bottomNavigationView;
    @BindView(R.id.station_code_container) View vwStationCode;
    @BindView(R.id.station_name) TextView tvStationName;

    /**
     * Used from onPresentersAttached, the favourite button and saveFavorite. Each of these calls
     * attachView again before acting.
     */
    StationDetailPresenter presenter;

    private String stationName;
    private String stationCode;
    private String stationId;
    private double latitude;
    private double longitude;
    SubwayStationViewModel station;
    /**
     * Holds the menu id of the fragment last placed, starting at 0. A selection equal to it does
     * not replace the fragment.
     */
    private int selectedMenuItemId;

    @Override
    protected int getLayoutResId() {
        return R.layout.subway_station_activity;
    }

    @Override
    protected void onPresentersAttached() {
        presenter.attachView(this);
        presenter.loadStation(stationId);
        // Re-selecting the current item runs the selection listener while selectedMenuItemId is
        // still 0, so the listener places the first fragment.
        bottomNavigationView.setSelectedItemId(bottomNavigationView.getSelectedItemId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeEnabled(true);

        stationName = getIntent().getStringExtra("station_name");
        stationCode = getIntent().getStringExtra("station_code");
        stationId = getIntent().getStringExtra("station_id");
        // A missing coordinate becomes 0. These values go only to the location fragment.
        latitude = getIntent().getDoubleExtra("station_latitude", 0);
        longitude = getIntent().getDoubleExtra("station_longitude", 0);
        String stationColor = getIntent().getStringExtra("station_color");

        tvStationName.setText(stationName);
        // The colour is optional. Without one, the badge keeps its default background.
        if(stationColor != null && !stationColor.isEmpty()){
            vwStationCode.getBackground()
                .setColorFilter(Color.parseColor(stationColor), PorterDuff.Mode.SRC_ATOP);
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button acts only on the estimates and lines tabs. station is set only by the
                // presenter callbacks further down, so a tap before it arrives does nothing.
                int i = bottomNavigationView.getSelectedItemId();
                if((i == R.id.action_estimates || i == R.id.action_lines) && station != null) {
                    presenter.attachView(SubwayStationActivity.this);
                    if(station.isFavorite()){
                        presenter.removeFavorite(station);
                    }else{
                        presenter.selectStation(station);
                    }
                }
            }
        });

        bottomNavigationView.setOnNavigationItemSelectedListener(
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {

                    // Repeating the current item is ignored, but the listener still returns true.
                    if(selectedMenuItemId != item.getItemId()) {

                        // The bar has not yet moved to the new item here, so this is the previous
                        // tab. The button is shown again only when leaving the location tab,
                        // because that is the only tab that hides it.
                        int selectedId = bottomNavigationView.getSelectedItemId();

                        BaseFragment selectedFragment = null;
                        String tag = null;
                        switch (item.getItemId()) {
                            case R.id.action_estimates:
                                tag = SubwayEstimateFragment.class.getSimpleName();
                                selectedFragment = SubwayEstimateFragment.newInstance(stationId, stationCode);
                                if(selectedId == R.id.action_location)
                                    showFab(fab);
                                break;
                            case R.id.action_lines:
                                tag = SubwayLinesFragment.class.getSimpleName();
                                selectedFragment = SubwayLinesFragment.newInstance(stationId);
                                if(selectedId == R.id.action_location)
                                    showFab(fab);
                                break;
                            case R.id.action_location:
                                tag = LocationFragment.class.getSimpleName();
                                selectedFragment = LocationFragment.newInstance("subway", latitude, longitude);
                                // The favourite button does nothing on the location tab, so it is
                                // hidden there.
                                fab.hide();
                                break;
                        }
                        // Recorded before the transaction, so a repeated tap on the same item is
                        // skipped by the check above.
                        selectedMenuItemId = item.getItemId();

                        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
                        fm.replace(R.id.container, selectedFragment, tag);
                        // commitAllowingStateLoss does not throw if the state has already been
                        // saved. In that case the fragment change can be lost if the activity is
                        // later restored.
                        fm.commitAllowingStateLoss();
                    }
                    return true;
                }
            }
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Each key here is read back under the same name in onCreate.
     */
    public static Intent createIntent(Context context, String stationId, String stationName,
                                      String stationCode, double stationLatitude, double stationLongitude, String stationColor) {
        Intent aIntent = new Intent(context, SubwayStationActivity.class);
        aIntent.putExtra("station_id", stationId);
        aIntent.putExtra("station_name", stationName);
        aIntent.putExtra("station_code", stationCode);
        aIntent.putExtra("station_latitude", stationLatitude);
        aIntent.putExtra("station_longitude", stationLongitude);
        aIntent.putExtra("station_color", stationColor);
        return aIntent;
    }

    @Override
    public void showSaveFavoriteDialog(SubwayStationViewModel station) {
        // The dialog has no code input and cannot be cancelled from outside. Its confirmation
        // arrives in saveFavorite.
        new FavoriteDialog.FavoriteDialogBuilder(this, R.string.dialog_save_favorite)
            .setCancelable(false)
            .setEditing(false)
            .setColor(ContextCompat.getColor(this,
                R.color.fav_stop_default))
            .setPositiveButton(R.string.dialog_save_favorite_bus_stop_save_button)
            .setNegativeButton(R.string.dialog_save_favorite_bus_stop_cancel_button)
            .setNeutralButton(R.string.dialog_save_favorite_bus_stop_back_button)
            .show();
    }

    /**
     * Each of these callbacks stores the latest station, which later button taps and
     * saveFavorite act on, and refreshes the icon to match.
     */
    @Override
    public void showSubwayStation(SubwayStationViewModel station) {
        this.station = station;
        updateFavoriteIcon(station);
    }

    @Override
    public void removeSubwayStationFromFavorites(SubwayStationViewModel station) {
        this.station = station;
        updateFavoriteIcon(station);
        Snackbar.make(lyRoot, R.string.favorite_subway_station_delete, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showFavoriteSaved(SubwayStationViewModel station) {
        this.station = station;
        updateFavoriteIcon(station);
        Snackbar.make(lyRoot, R.string.favorite_subway_station_saved, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * A filled heart marks a favourite, and an outlined heart marks a station that is not one.
     */
    private void updateFavoriteIcon(SubwayStationViewModel station) {
        if (station.isFavorite()) {
            fab.setImageResource(R.drawable.ic_favorite_white_24dp);
        } else {
            fab.setImageResource(R.drawable.ic_favorite_border_white_24dp);
        }
    }

    /**
     * The page has no loading indicator, so there is nothing to show or hide.
     */
    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}

    public void showFab(FloatingActionButton fab) {
        fab.show();
    }

    //region FavoriteDialogListener

        @Override
        public void onDialogShown(FavoriteDialog dialog) {}

        @Override
        public void onDialogDismissed() {}

        @Override
        public void onDialogCancel() {}

        @Override
        public void saveFavorite(FavoriteDialog dialog, String favoriteName, String favoriteColor) {
            // The station comes from the last presenter callback. The dialog supplies only the
            // name and colour.
            presenter.attachView(this);
            presenter.saveFavorite(station, favoriteColor, favoriteName);
        }

    //endregion
}
