/*
 * Shows one bus stop, with bottom navigation that switches between fragments for estimates,
 * location and lines, and a button that adds the stop to favourites or removes it. onCreate reads
 * the extras that createIntent writes, fills the header and installs the listeners.
 * onPresentersAttached asks the presenter for the stop and selects the current navigation item
 * again, so that its fragment is created. Presenter replies replace the cached stop and refresh
 * the button icon. The favourite dialog's saveFavorite callback returns the chosen name and colour
 * to the presenter.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.dialog.FavoriteDialog;
import com.alnoria.android.transitfy.ui.fragment.BaseFragment;
import com.alnoria.android.transitfy.ui.fragment.BusEstimateFragment;
import com.alnoria.android.transitfy.ui.fragment.BusLinesFragment;
import com.alnoria.android.transitfy.ui.fragment.LocationFragment;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;
import com.alnoria.android.transitfy.ui.contract.BusStopContract;
import com.alnoria.android.transitfy.ui.presenter.BusStopPresenter2;

public class BusStopActivity extends BaseAdActivity implements
    FavoriteDialog.FavoriteDialogListener, BusStopContract.View2 {

    /**
     * These views are assigned by BusStopActivity_ViewBinding from the ids in the annotations.
     */
    @BindView(R.id.stop_number)
    TextView tvStopNumber;
    @BindView(R.id.stop_name)
    TextView tvStopName;
    @BindView(R.id.fabFavorite)
    FloatingActionButton fab;
    @BindView(R.id.ly_root)
    View lyRoot;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    private String stopName;
    private String stopNumber;
    private String stopId;
    /**
     * Both are 0 when the extras are missing, because of the defaults in getDoubleExtra.
     */
    private double stopLatitude, stopLongitude;
    /**
     * Starts at 0, which is never a resource id, so the first selection always creates a fragment.
     */
    private int selectedMenuItemId;

    /**
     * Null until the presenter's first reply; while it is null, a tap on the button does nothing.
     */
    BusStopViewModel stop;

    BusStopPresenter2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setHomeEnabled(true);

	stopName = getIntent().getStringExtra("stop_name");
	stopNumber = getIntent().getStringExtra("stop_number");
	stopId = getIntent().getStringExtra("stop_id");
	stopLatitude = getIntent().getDoubleExtra("stop_latitude", 0);
	stopLongitude = getIntent().getDoubleExtra("stop_longitude", 0);
	String stopColor = getIntent().getStringExtra("stop_color");

	tvStopName.setText(stopName);
	tvStopNumber.setText(stopNumber);
	// A null colour, such as the one passed by BusLineRoutesActivity, leaves the default
	// background.
	if (stopColor != null && !stopColor.isEmpty()) {
	    tvStopNumber.getBackground().setColorFilter(
		Color.parseColor(stopColor),
		PorterDuff.Mode.SRC_ATOP);
	}

	fab.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// The button acts only on the lines and estimates tabs; it is hidden on the location tab.
		int id = bottomNavigationView.getSelectedItemId();
		switch (id) {
		case R.id.action_lines:
		case R.id.action_estimates:
		    presenter.attachView(BusStopActivity.this);
		    if (stop == null) {
			break;
		    }
		    // Favourites are removed directly. Other stops go to presenter.selectStop.
		    if (stop.isFavorite()) {
			presenter.removeFavoriteStop(stop);
		    } else {
			presenter.selectStop(stop);
		    }
		    break;
		default:
		    break;
		}
	    }
	});

	bottomNavigationView.setOnNavigationItemSelectedListener((MenuItem item) -> {
	    // Selecting the same item again keeps the current fragment; returning true still accepts
	    // the selection.
	    if (selectedMenuItemId != item.getItemId()) {
		BaseFragment fragment = null;
		String fragmentTag = null;

		// Inside this listener the view still reports the item being left, so the button reappears
		// only when the user leaves the location tab.
		int actualMenuId = bottomNavigationView.getSelectedItemId();
		switch (item.getItemId()) {
		case R.id.action_estimates:
		    fragmentTag = BusEstimateFragment.class.getSimpleName();
		    fragment = BusEstimateFragment.newInstance(stopId, stopNumber);
		    if (actualMenuId == R.id.action_location) {
			showFab(fab);
		    }
		    break;
		case R.id.action_location:
		    fragmentTag = LocationFragment.class.getSimpleName();
		    fragment = LocationFragment.newInstance("bus", stopLatitude, stopLongitude);
		    fab.hide();
		    break;
		case R.id.action_lines:
		    fragmentTag = BusLinesFragment.class.getSimpleName();
		    fragment = BusLinesFragment.newInstance(stopId);
		    if (actualMenuId == R.id.action_location) {
			showFab(fab);
		    }
		    break;
		}

		selectedMenuItemId = item.getItemId();

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.container, fragment, fragmentTag);
		// Allowing state loss lets the switch go through even after the activity state has been
		// saved.
		transaction.commitAllowingStateLoss();
	    }

	    return true;
	});
    }

    @Override
    protected void onPresentersAttached() {
	presenter.attachView(BusStopActivity.this);
	presenter.loadStop(stopId);
	// Selecting the current item again passes the check in the listener (selectedMenuItemId is
	// still 0) and loads the first fragment.
	bottomNavigationView.setSelectedItemId(bottomNavigationView.getSelectedItemId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	case android.R.id.home:
	    onBackPressed();
	    break;
	default:
	    return super.onOptionsItemSelected(item);
	}
	return true;
    }

    /**
     * stopColor may be null or empty, and onCreate then skips the tint.
     */
    public static Intent createIntent(Context ctx, String stopId, String stopName, String stopNo, double stopLatitude, double stopLongitude, String stopColor) {
	Intent intent = new Intent(ctx, BusStopActivity.class);
	intent.putExtra("stop_id", stopId);
	intent.putExtra("stop_name", stopName);
	intent.putExtra("stop_number", stopNo);
	intent.putExtra("stop_latitude", stopLatitude);
	intent.putExtra("stop_longitude", stopLongitude);
	intent.putExtra("stop_color", stopColor);
	return intent;
    }

    @Override
    public void showSaveFavoriteDialog(BusStopViewModel stop) {
	// Because the dialog cannot be cancelled, only its buttons close it.
	new FavoriteDialog.FavoriteDialogBuilder(this, R.string.dialog_save_favorite)
		.setEditing(false)
		.setCancelable(false)
		.setColor(ContextCompat.getColor(this, R.color.fav_stop_default))
		.setPositiveButton(R.string.dialog_save_favorite_bus_stop_save_button)
		.setNegativeButton(R.string.dialog_save_favorite_bus_stop_cancel_button)
		.setNeutralButton(R.string.dialog_save_favorite_bus_stop_back_button)
		.show();
    }

    @Override
    public void showBusStop(BusStopViewModel stop) {
	// Each reply replaces the cached stop, so the next tap on the button sees its new favourite
	// state.
	this.stop = stop;
	updateFavoriteIcon(stop);
    }

    @Override
    public void removeBusStopFromFavorites(BusStopViewModel stop) {
	this.stop = stop;
	updateFavoriteIcon(stop);
	Snackbar.make(lyRoot, getString(R.string.favorite_bus_stop_delete, stop.getNumber()),
	    Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showFavoriteSaved(BusStopViewModel stop) {
	this.stop = stop;
	updateFavoriteIcon(stop);
	Snackbar.make(lyRoot, getString(R.string.favorite_bus_stop_saved, stop.getNumber()),
	    Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutResId() {
	return R.layout.bus_stop_activity;
    }

    private void updateFavoriteIcon(BusStopViewModel stop) {
	// A filled heart marks a favourite stop, and an outlined heart marks any other stop.
	if (stop.isFavorite()) {
	    fab.setImageResource(R.drawable.ic_favorite_white_24dp);
	} else {
	    fab.setImageResource(R.drawable.ic_favorite_border_white_24dp);
	}
    }

    public void showFab(FloatingActionButton fab) {
	fab.show();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDialogNeutral(FavoriteDialog dialog) {
    }

    /**
     * The colour and name chosen in the dialog are stored against the current stop.
     */
    @Override
    public void saveFavorite(FavoriteDialog dialog, String favoriteName, String favoriteColor) {
	presenter.attachView(BusStopActivity.this);
	// The favourite is stored against the stop the presenter reported last, not the stop passed to
	// showSaveFavoriteDialog.
	presenter.saveFavoriteStop(stop, favoriteColor, favoriteName);
    }
}
