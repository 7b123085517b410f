/*
 * Shows one tram station, with a bottom navigation that switches between estimate, line and
 * location fragments, and a floating button that toggles the station as a favourite. The station's
 * id, name, code, position and colour arrive as intent extras. Once presenters are attached, the
 * presenter loads the station. Its callbacks store the latest view model in station and refresh
 * the favourite icon. The favourite button acts only after a station has loaded and while
 * estimates or lines are shown: it either removes the favourite or calls selectStation.
 * saveFavorite, the favourite dialog callback, passes the chosen name and colour to the presenter.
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
import com.alnoria.android.transitfy.ui.contract.TramStationContract;
import com.alnoria.android.transitfy.ui.fragment.BaseFragment;
import com.alnoria.android.transitfy.ui.fragment.LocationFragment;
import com.alnoria.android.transitfy.ui.fragment.TramEstimateFragment;
import com.alnoria.android.transitfy.ui.fragment.TramLinesFragment;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;
import com.alnoria.android.transitfy.ui.presenter.TramStationDetailPresenter;

public class TramStationActivity extends BaseAdActivity implements FavoriteDialog.FavoriteDialogListener,
        TramStationContract.View2 {

    @BindView(R.id.fabFavorite)
    FloatingActionButton fab;
    @BindView(R.id.ly_root)
    View lyRoot;
    @BindView(R.id.station_name)
    TextView tvStationName;
    @BindView(R.id.station_code_container)
    View vwStationCode;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    private String stationName;
    private String stationId;
    private String stationCode;
    /**
     * Latitude and longitude default to 0 when the extras are missing, and are used only for the
     * location fragment.
     */
    private double stationLatitude;
    private double stationLongitude;
    /**
     * Null until the presenter delivers the station; until then the favourite button ignores taps.
     */
    TramStationViewModel station;
    TramStationDetailPresenter presenter;
    /**
     * Starts at 0, which matches no resource id, so the first selection always loads a fragment.
     */
    private int selectedMenuItemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeEnabled(true);

        //Read extras
        stationName = getIntent().getStringExtra("station_name");
        stationCode = getIntent().getStringExtra("station_code");
        stationId = getIntent().getStringExtra("station_id");
        stationLatitude = getIntent().getDoubleExtra("station_latitude", 0);
        stationLongitude = getIntent().getDoubleExtra("station_longitude", 0);
        String stationColor = getIntent().getStringExtra("station_color");

        tvStationName.setText(stationName);
        // The badge is tinted only when a colour is given; a null or empty colour leaves its
        // default background.
        if (stationColor != null && !stationColor.isEmpty()) {
            vwStationCode.getBackground().setColorFilter(Color.parseColor(stationColor),
                    PorterDuff.Mode.SRC_ATOP);
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favourites can be changed only from the estimates and lines tabs; on location
                // the button is hidden as well.
                int itemId = bottomNavigationView.getSelectedItemId();

                if (station != null && (itemId == R.id.action_estimates || itemId == R.id.action_lines)) {
                    // The view is attached again before each presenter call, as in the other
                    // callbacks.
                    presenter.attachView(TramStationActivity.this);
                    if (station.isFavorite()) {
                        presenter.removeFavorite(station);
                    } else {
                        presenter.selectStation(station);
                    }
                }
            }
        });

        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // Selecting the current item again does nothing, so the shown fragment is not
                // rebuilt.
                if (selectedMenuItemId != item.getItemId()) {
                    // Inside this listener, getSelectedItemId still returns the item being left.
                    // The button is shown again only when leaving location, the one tab that hides
                    // it.
                    int currentSelected = bottomNavigationView.getSelectedItemId();
                    String fragmentTag = null;
                    BaseFragment fragment = null;

                    switch (item.getItemId()){
                        case R.id.action_estimates:
                            fragmentTag = TramEstimateFragment.class.getSimpleName();
                            fragment = TramEstimateFragment.newInstance(stationId, stationCode);

                            if (currentSelected == R.id.action_location){
                                showFab(fab);
                            }

                            break;
                        case R.id.action_lines:
                            fragmentTag = TramLinesFragment.class.getSimpleName();
                            fragment = TramLinesFragment.newInstance(stationId);

                            if (currentSelected == R.id.action_location){
                                showFab(fab);
                            }

                            break;
                        case R.id.action_location:
                            fragmentTag = LocationFragment.class.getSimpleName();
                            fragment = LocationFragment.newInstance("tram", stationLatitude, stationLongitude);
                            fab.hide();
                            break;
                    }

                    // Recorded before the transaction, so a repeat tap on the same item is
                    // ignored.
                    selectedMenuItemId = item.getItemId();

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, fragment, fragmentTag);
                    // commitAllowingStateLoss lets the switch happen even after the activity has
                    // saved its state; in that case the change can be lost on restore.
                    transaction.commitAllowingStateLoss();
                }
                return true;
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tram_station_activity;
    }

    @Override
    protected void onPresentersAttached() {
        // The view is attached before loadStation so showTramStation can receive the result. The
        // setSelectedItemId call that follows selects the current item again, which runs the
        // navigation listener. Because selectedMenuItemId starts at 0, that call loads the current
        // item's fragment.
        presenter.attachView(this);
        presenter.loadStation(stationId);
        //Init bottom menu
        bottomNavigationView.setSelectedItemId(bottomNavigationView.getSelectedItemId());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        //Hack to make navUp behave as onBackPressed
        onBackPressed();
        return true;
    }


    /**
     * stationColor may be null; onCreate then leaves the badge untinted. Coordinates are stored as
     * doubles and read back with getDoubleExtra.
     */
    public static Intent createIntent(Context context, String stationId, String stationName, String stationCode, double stationLatitude, double stationLongitude, String stationColor) {
        Intent intent = new Intent(context, TramStationActivity.class);
        intent.putExtra("station_id", stationId);
        intent.putExtra("station_name", stationName);
        intent.putExtra("station_code", stationCode);
        intent.putExtra("station_latitude", stationLatitude);
        intent.putExtra("station_longitude", stationLongitude);
        intent.putExtra("station_color", stationColor);
        return intent;
    }

    @Override
    public void showSaveFavoriteDialog(TramStationViewModel station) {
        // The station argument is not passed to the dialog; saveFavorite later uses the station
        // field.
        new FavoriteDialog.FavoriteDialogBuilder(this, R.string.dialog_save_favorite)
                .setCancelable(false)
                .setEditing(false)
                .setShowDelete(false)
                .setColor(ContextCompat.getColor(this, R.color.fav_stop_default))
                .setPositiveButton(R.string.dialog_save_favorite_bus_stop_save_button)
                .setNegativeButton(R.string.dialog_save_favorite_bus_stop_cancel_button)
                .setNeutralButton(R.string.dialog_save_favorite_bus_stop_back_button)
                .show();
    }

    @Override
    public void showTramStation(TramStationViewModel station) {
        this.station = station;
        updateFavoriteIcon(station);
    }

    @Override
    public void removeTramStationFromFavorites(TramStationViewModel station) {
        this.station = station;
        updateFavoriteIcon(station);
        Snackbar.make(lyRoot, R.string.favorite_tram_station_delete, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showFavoriteSaved(TramStationViewModel station) {
        this.station = station;
        updateFavoriteIcon(station);
        Snackbar.make(lyRoot, R.string.favorite_tram_station_saved, Snackbar.LENGTH_SHORT).show();
    }

    private void updateFavoriteIcon(TramStationViewModel station) {
        // The filled heart means the station is a favourite, and the outline means it is not.
        if (station.isFavorite()) {
            fab.setImageResource(R.drawable.ic_favorite_white_24dp);
        } else {
            fab.setImageResource(R.drawable.ic_favorite_border_white_24dp);
        }
    }

    /**
     * Called by the navigation listener when leaving the location tab.
     */
    public void showFab(FloatingActionButton fab) {
        fab.show();
    }

    @Override
    public void saveFavorite(FavoriteDialog dialog, String favoriteName, String favoriteColor) {
        // Requires station to be set already; it is passed to the presenter along with the chosen
        // name and colour.
        presenter.attachView(this);
        presenter.saveFavorite(station, favoriteColor, favoriteName);
    }

    @Override
    public void onFavoriteDialogCancelled(FavoriteDialog dialog) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
