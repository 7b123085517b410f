/*
 * Shows one bus line's directions as tabbed pages and, on request, draws the selected direction on
 * a map. onCreate reads the extras that createIntent writes, tints the line badge, connects the
 * tab strip to a pager adapter built from the direction ids and names, and sets up two buttons
 * that switch between the list and the map. Once presenters are attached, the presenter loads the
 * line, and showBusStopSummary passes its routes to the adapter. The map is created on the first
 * showMap. From then on, each tab change or map show redraws the route, and a tap on a marker's
 * info window sends that stop to the presenter.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.maps.android.SphericalUtil;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.analytics.MarkerBitmapFactory;
import com.alnoria.android.transitfy.ui.adapter.BusLinePagerAdapter;
import com.alnoria.android.transitfy.ui.model.BusDirectionViewModel;
import com.alnoria.android.transitfy.ui.model.BusLineDetailViewModel;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;
import com.alnoria.android.transitfy.ui.contract.BusStopSummaryContract;
import com.alnoria.android.transitfy.ui.presenter.BusStopDetailPresenter;

public class BusLineRoutesActivity extends BaseAdActivity implements GoogleMap.InfoWindowAdapter,
	BusStopSummaryContract.View2 {

    /**
     * These views are assigned by BusLineRoutesActivity_ViewBinding from the ids in the
     * annotations and set back to null by its unbind.
     */
    @BindView(R.id.viewpager)
    ViewPager vpRoutes;
    @BindView(R.id.tl_routes)
    TabLayout tlRoutes;
    @BindView(R.id.fab_show_map)
	FloatingActionButton fabShowMap;
    @BindView(R.id.fab_show_lines)
	FloatingActionButton fabShowLines;
    @BindView(R.id.container_map)
	View containerMap;
    @BindView(R.id.appBarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.line_number)
	TextView tvLineNumber;
    @BindView(R.id.line_name)
	TextView tvLineName;

    private String lineName;
    private String lineNumber;
    private String lineId;

    /**
     * Supplies one direction per tab; drawRoute always gets its direction from here by the
     * selected tab position.
     */
    BusLinePagerAdapter adapter;
    /**
     * Stays null until the getMapAsync callback in showMap has run, so anything that draws must
     * check it first.
     */
    GoogleMap map;
    /**
     * Inflated for the first marker and reused for every later info window.
     */
    private View infoWindowView;

    BusStopDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setHomeEnabled(true);

	// The keys must match the ones written in createIntent.
	lineNumber = getIntent().getStringExtra("line_number");
	lineName = getIntent().getStringExtra("line_name");
	lineId = getIntent().getStringExtra("line_id");
	String[] directionsIds = getIntent().getStringArrayExtra("routes_ids");
	String[] directionsNames = getIntent().getStringArrayExtra("routes_names");

	String lineNumberTextColor = getIntent().getStringExtra("line_number_text_color");
	String lineNumberBgColor = getIntent().getStringExtra("line_number_bg_color");

	tvLineNumber.setText(lineNumber);
	// Both colour extras must be strings that Color.parseColor accepts, such as "#RRGGBB";
	// otherwise onCreate throws.
	tvLineNumber.setTextColor(Color.parseColor(lineNumberTextColor));
	// SRC_ATOP paints the colour only over the drawable's own pixels, so the badge keeps its
	// shape.
	tvLineNumber.getBackground().setColorFilter(
		Color.parseColor(lineNumberBgColor),
		PorterDuff.Mode.SRC_ATOP);

	tvLineName.setText(lineName);

	adapter = new BusLinePagerAdapter(getSupportFragmentManager(), directionsIds, directionsNames);
	vpRoutes.setAdapter(adapter);

	// The tab strip takes its tabs and titles from the pager's adapter, so the adapter must be set
	// first.
	tlRoutes.setupWithViewPager(vpRoutes);
	tlRoutes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
	    @Override
	    public void onTabSelected(TabLayout.Tab tab) {
		// Before the first map callback, a tab change only switches the page.
		if (map != null) {
		    drawRoute(map, adapter.getDirection(tab.getPosition()));
		}
	    }

	    @Override
	    public void onTabUnselected(TabLayout.Tab tab) {
	    }

	    @Override
	    public void onTabReselected(TabLayout.Tab tab) {
	    }
	});

	fabShowMap.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// The list button appears only after the hide animation ends, but showMap runs at once
		// without waiting for it.
		fabShowMap.hide(new FloatingActionButton.OnVisibilityChangedListener() {
		    @Override
		    public void onHidden(FloatingActionButton fab) {
			fabShowLines.show();
		    }
		});

		showMap();
	    }
	});

	fabShowLines.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		fabShowLines.hide(new FloatingActionButton.OnVisibilityChangedListener() {
		    @Override
		    public void onHidden(FloatingActionButton fab) {
			fabShowMap.show();
		    }
		});

		showLinesList();
	    }
	});
    }

    @Override
    protected void onPresentersAttached() {
	// Attaching first lets the presenter's reply to loadLine reach this activity.
	presenter.attachView(BusLineRoutesActivity.this);
	presenter.loadLine(lineId);
    }

    /**
     * The colour arguments must be strings that Color.parseColor accepts, because onCreate parses
     * them without checking.
     */
    public static Intent createIntent(Context ctx, String lineId, String lineNumber, String lineName,
	String[] directionsIds, String[] directionsNames, String lineNumberTextColor, String lineNumberBgColor) {
	Intent intent = new Intent(ctx, BusLineRoutesActivity.class);
	intent.putExtra("line_id", lineId);
	intent.putExtra("line_number", lineNumber);
	intent.putExtra("line_name", lineName);
	intent.putExtra("routes_ids", directionsIds);
	intent.putExtra("routes_names", directionsNames);
	intent.putExtra("line_number_text_color", lineNumberTextColor);
	intent.putExtra("line_number_bg_color", lineNumberBgColor);
	return intent;
    }

    @Override
    public void showBusStopSummary(BusLineDetailViewModel stop) {
	// Replaces the adapter's directions with the loaded routes; later drawRoute calls read from
	// them.
	adapter.setLines(stop.getRoutes());
    }

    @Override
    public void showBusStop(BusStopViewModel stop) {
	// The colour is passed as null, and BusStopActivity skips tinting when the colour is null or
	// empty.
	startActivity(BusStopActivity.createIntent(this, stop.getId(), stop.getName(),
	    stop.getNumber(), stop.getLatitude(), stop.getLongitude(), null));
    }

    @Override
    protected int getLayoutResId() {
	return R.layout.bus_line_routes_activity;
    }

    /**
     * Collapses the app bar and shows the map container in place of the pager. The map is created
     * only once; on later calls the current direction is simply redrawn.
     */
    private void showMap() {
	appBarLayout.setExpanded(false, true);
	vpRoutes.setVisibility(View.GONE);
	containerMap.setVisibility(View.VISIBLE);

	if (map == null) {
	    String mapFragmentTag = SupportMapFragment.class.getSimpleName();
	    // Looking up the class-name tag reuses a map fragment the FragmentManager still holds,
	    // instead of adding a second one.
	    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentByTag(mapFragmentTag);

	    if (mapFragment == null) {
		mapFragment = new SupportMapFragment();
	    }

	    // The callback runs after the transaction below has attached the fragment, and it then
	    // draws the tab that is selected at that moment.
	    mapFragment.getMapAsync(new OnMapReadyCallback() {
		@Override
		public void onMapReady(GoogleMap googleMap) {
		    map = googleMap;
		    map.getUiSettings().b(false);
		    map.setInfoWindowAdapter(BusLineRoutesActivity.this);
		    map.a(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void c(Marker marker) {
			    // The marker's tag is the BusStopViewModel that drawRoute set on it.
			    presenter.attachView(BusLineRoutesActivity.this);
			    BusStopViewModel viewModel = ((BusStopViewModel) marker.getTag());
			    presenter.select(viewModel);
			}
		    });

		    drawRoute(map, adapter.getDirection(tlRoutes.getSelectedTabPosition()));
		}
	    });

	    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
	    // The same tag is used here so that the lookup above finds this fragment next time.
	    transaction.replace(R.id.container_map, mapFragment, mapFragmentTag);
	    transaction.commit();
	} else {
	    drawRoute(map, adapter.getDirection(tlRoutes.getSelectedTabPosition()));
	}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	// The home arrow acts as back and reports the item as handled; all other items go to the
	// superclass.
	case android.R.id.home:
	    onBackPressed();
	    break;
	default:
	    return super.onOptionsItemSelected(item);
	}
	return true;
    }

    /**
     * The map fragment and its drawing are kept, so the next showMap redraws without creating the
     * map again.
     */
    private void showLinesList() {
	appBarLayout.setExpanded(true, true);
	containerMap.setVisibility(View.GONE);
	vpRoutes.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the whole map for one direction: a polyline through every stop in order, a marker
     * per stop, and a camera fitted to the marked stops. The direction must have at least one
     * stop, because get(0) is read unconditionally.
     */
    private void drawRoute(GoogleMap map, BusDirectionViewModel direction) {
	// Clearing first stops routes from earlier tabs from piling up on the map.
	map.clear();

	PolylineOptions line = new PolylineOptions().color(ContextCompat.getColor(this, R.color.colorPrimary))
	    .width(getResources().getDimension(R.dimen.stroke_line_route));
	// The polyline uses every stop, including a first stop that gets no marker below.
	for (BusStopViewModel stop : direction.getStops()) {
	    line.add(new LatLng(stop.getLatitude(), stop.getLongitude()));
	}
	final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

	// Two icons are built on each call: the false variant for stops along the way and the true
	// variant for the last stop.
	Bitmap bus_off = MarkerBitmapFactory.createMarkerBitmap(this, false);
	Bitmap bus_on = MarkerBitmapFactory.createMarkerBitmap(this, true);
	BitmapDescriptor bus_off_descriptor = BitmapDescriptorFactory.fromBitmap(bus_off);
	BitmapDescriptor bus_on_descriptor = BitmapDescriptorFactory.fromBitmap(bus_on);
	map.addPolyline(line);

	// When the route ends at its first stop, that stop is drawn only once, as the last marker
	boolean isInvertedDirection = direction.getStops().get(0).getNumber()
	    .equals(direction.getStops().get(direction.getStops()
		.size() - 1).getNumber());

	// For example, with stops numbered 10, 20, 30, 10, markers are added for positions 1 to 3, so
	// stop 10 gets only the end-of-route icon.
	for (int position = isInvertedDirection ? 1 : 0; position < direction.getStops().size(); position++) {
	    BusStopViewModel stop = direction.getStops().get(position);
	    LatLng stopLatLng = new LatLng(stop.getLatitude(), stop.getLongitude());
	    if (position < direction.getStops().size() - 1) {
		BusStopViewModel stopNext = direction.getStops().get(position + 1);
		LatLng stopNextlatlng = new LatLng(stopNext.getLatitude(), stopNext.getLongitude());

		// The heading is in degrees clockwise from north, so a next stop due east gives 90 and the
		// icon is rotated to point along the route.
		float angle = (float) SphericalUtil.computeHeading(stopLatLng, stopNextlatlng);

		// Intermediate markers get a title, and every marker gets its stop as a tag; the info
		// window and click listener read that tag back.
		map.addMarker(new MarkerOptions()
		    .position(stopLatLng)
		    .anchor(0.5f, 0.5f)
		    .rotation(angle)
		    .icon(bus_off_descriptor)
		    .title(stop.getName())).setTag(stop);
	    } else {
		// The last stop has no next stop, so its marker has no rotation and no title.
		map.addMarker(new MarkerOptions()
		    .position(stopLatLng)
		    .anchor(0.5f, 0.5f)
		    .icon(bus_on_descriptor)).setTag(stop);
	    }
	    // Only stops that received a marker count toward the camera bounds.
	    boundsBuilder.include(stopLatLng);
	}

	// All markers are fitted into the pager's width and into its height minus the tab strip and
	// getSupportActionBar().getHeight(), with padding_routes_map as padding.
	this.map.a(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(),
	    vpRoutes.getWidth(),
	    vpRoutes.getHeight() -
	    getSupportActionBar().getHeight() - tlRoutes.getHeight(),
	    (int) getResources().getDimension(R.dimen.padding_routes_map)));
    }

    @Override
    public View getInfoContents(Marker marker) {
	// Because getInfoWindow always returns a view, the Maps API uses it for the whole window and
	// never needs these contents.
	return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
	// A single view is refilled for each marker.
	if (infoWindowView == null) {
	    infoWindowView = LayoutInflater.from(this).inflate(R.layout.item_bus_stop, null);
	}

	TextView tvStopNumber = infoWindowView.findViewById(R.id.bus_stop_number);
	TextView tvStopName = infoWindowView.findViewById(R.id.bus_stop_name);
	TextView tvStopLines = infoWindowView.findViewById(R.id.bus_stop_lines);
	// The tag is set on every marker that drawRoute adds.
	BusStopViewModel stop = (BusStopViewModel) marker.getTag();
	tvStopNumber.setText(stop.getNumber());
	if (stop.getColor() != null) {
	    tvStopNumber.getBackground().setColorFilter(
		Color.parseColor(stop.getColor()),
		PorterDuff.Mode.SRC_ATOP);
	} else {
	    // The filter has to be cleared because the view is reused, and the previous stop's tint
	    // would otherwise stay.
	    tvStopNumber.getBackground().clearColorFilter();
	}
	tvStopName.setText(stop.getName());

	StringBuilder lineString = new StringBuilder();
	for (int i = 0; i < stop.getLines().size(); i++) {
	    lineString.append(stop.getLines().get(i).getLineNumber());
	    lineString.append("  ");
	}
	lineString.trimToSize();
	tvStopLines.setText(lineString.toString());

	return infoWindowView;
    }
}
