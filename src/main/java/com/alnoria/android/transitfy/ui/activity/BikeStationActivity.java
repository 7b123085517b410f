/*
 * Shows one bike station, with a bottom navigation that switches between a location fragment and a
 * detail fragment. onCreate reads the station data from intent extras built by createIntent. The
 * navigation listener swaps fragments into the container, tagging each with its class name. When
 * the dialog opened by onDone is confirmed, saveFavorite finds the detail fragment by that tag and
 * passes it the name and color.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.analytics.CityCallback;
import com.alnoria.android.transitfy.ui.dialog.FavoriteDialog;
import com.alnoria.android.transitfy.ui.fragment.BaseFragment;
import com.alnoria.android.transitfy.ui.fragment.BikeStationDetailFragment;
import com.alnoria.android.transitfy.ui.fragment.LocationFragment;

public class BikeStationActivity extends BaseAdActivity implements CityCallback.DoneCallback,
        FavoriteDialog.FavoriteDialogListener {

    private String stationName;
    private String stationNumber;
    private String stationId;
    private double latitude;
    private double longitude;
    /**
     * Id of the menu item currently shown. It starts at 0, which no resource id equals, so the
     * first selection always loads a fragment.
     */
    private int selectedItemId;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    @BindView(R.id.bike_station_number)
    TextView tvStationNumber;
    @BindView(R.id.bike_station_name)
    TextView tvStationName;

    @Override
    protected int getLayoutResId() {
        return R.layout.bike_station_activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeEnabled(true);
        stationName = getIntent().getStringExtra("station_name");
        stationNumber = getIntent().getStringExtra("station_number");
        stationId = getIntent().getStringExtra("station_id");
        // Coordinates default to 0 when the extras are absent.
        latitude = getIntent().getDoubleExtra("station_latitude", 0);
        longitude = getIntent().getDoubleExtra("station_longitude", 0);
        String color = getIntent().getStringExtra("station_color");
        tvStationName.setText(stationName);
        tvStationNumber.setText(stationNumber);
        // A missing or empty color leaves the number background untinted. Otherwise
        // Color.parseColor expects a form such as "#RRGGBB" and throws IllegalArgumentException on
        // anything it cannot parse.
        if (color != null && !color.isEmpty()) {
            // SRC_ATOP keeps the background drawable's shape and paints the color over it.
            tvStationNumber.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
        }
        // -1 when unknown, otherwise 1 for a favorite station and 0 for a regular one
        int favorite = getIntent().getIntExtra("is_fav_station", -1);


        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                BaseFragment selectedFragment = null;
                String TAG = null;

                // Selecting the item already shown does nothing, so the reselection in onResume
                // does not rebuild the fragment.
                if (selectedItemId != item.getItemId()) {
                    switch (item.getItemId()) {
                        case R.id.action_location:
                            selectedFragment = LocationFragment.newInstance("bike", latitude, longitude);
                            TAG = LocationFragment.class.getSimpleName();
                            break;
                        case R.id.action_detail_bike_station:
                            Boolean status = null;
                            // Turns the stored int back into a nullable Boolean: -1 gives null, 1
                            // gives true, and any other value gives false.
                            if (favorite != -1) {
                                status = favorite == 1;
                            }
                            selectedFragment = BikeStationDetailFragment.newInstance(stationId, status);
                            TAG = BikeStationDetailFragment.class.getSimpleName();
                            break;
                    }
                    selectedItemId = item.getItemId();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // Using the class name as the tag is what lets saveFavorite find the detail
                    // fragment later.
                    transaction.replace(R.id.container, selectedFragment, TAG);
                    transaction.commit();

                }
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-selects the current item, which runs the listener above. On the first resume
        // selectedItemId is still 0, so this loads the default tab's fragment; on later resumes
        // the id check skips the reload.
        bottomNavigationView.setSelectedItemId(bottomNavigationView.getSelectedItemId());
    }


    @Override
    protected void onPresentersAttached() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home button acts like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public static Intent createIntent(Context context, String stationName, String stationNumber,
                                      String stationId, double latitude, double longitude,
                                      String color, Boolean favoriteStation) {
        Intent intent = new Intent(context, BikeStationActivity.class);
        intent.putExtra("station_id", stationId);
        intent.putExtra("station_name", stationName);
        intent.putExtra("station_number", stationNumber);
        intent.putExtra("station_latitude", latitude);
        intent.putExtra("station_longitude", longitude);
        intent.putExtra("station_color", color);
        // null, true and false become -1, 1 and 0, so the three-state value fits in an int extra
        // that onCreate maps back.
        intent.putExtra("is_fav_station", favoriteStation != null ? (favoriteStation ? 1 : 0) : -1);
        return intent;
    }


    @Override
    public void onFavoriteDialogCancelled(FavoriteDialog dialog) {

    }

    @Override
    public void saveFavorite(FavoriteDialog dialog, String name, String color) {
        // Only the detail fragment, found by the tag set in the listener, receives the favorite.
        // If that fragment is not attached, or does not implement CityCallback, the choice is
        // dropped.
        Fragment fragmentToUpdate = getSupportFragmentManager().findFragmentByTag(BikeStationDetailFragment.class.getSimpleName());
        if (fragmentToUpdate != null) {
            if (fragmentToUpdate instanceof CityCallback) {
                ((CityCallback) fragmentToUpdate).onFavoriteChosen(name, color);
            }
        }
    }

    @Override
    public void onDone() {
        // Opens the same non-cancelable new-favorite dialog used on the search screen, with this
        // activity passed to the builder as the listener that implements saveFavorite.
        new FavoriteDialog.FavoriteDialogBuilder(this, R.string.dialog_save_favorite)
                .setCancelable(false).setEditing(false).setShowDelete(false)
                .setColor(androidx.core.content.ContextCompat.getColor(this, R.color.fav_stop_default))
                .setPositiveButton(R.string.dialog_save_favorite_bus_stop_save_button)
                .setNegativeButton(R.string.dialog_save_favorite_bus_stop_cancel_button)
                .setNeutralButton(R.string.dialog_save_favorite_bus_stop_back_button)
                .show();
    }
}
