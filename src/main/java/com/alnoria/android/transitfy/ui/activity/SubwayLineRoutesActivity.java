/*
 * Shows one subway line as a set of route tabs, with a map that can draw the selected route.
 * onCreate reads the line's code, name, colours and route ids and names from the launching intent,
 * styles the header and connects a pager adapter to the tab strip. showSubwayLine later gives that
 * adapter the loaded routes. Two floating buttons swap between the route list and the map. The map
 * is created lazily in showMap, and once it exists, each tab change or reopening of the map
 * redraws the current route through drawRoute. Tapping a marker's info window passes its station
 * to the presenter, and getInfoContents fills those windows from one reused view.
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
import android.widget.ImageView;
import android.widget.TextView;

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
import com.alnoria.android.transitfy.ui.adapter.SubwayLinePagerAdapter;
import com.alnoria.android.transitfy.ui.model.subway.SubwayLineViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayRouteViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;
import com.alnoria.android.transitfy.ui.contract.SubwayDetailContract;
import com.alnoria.android.transitfy.ui.presenter.LineStationPresenter;
import com.alnoria.android.transitfy.analytics.MarkerBitmapFactory;

/**
 * Acts both as the map's info window adapter and as the presenter's view, so the map and the
 * presenter both call back into this one activity.
 */
public class SubwayLineRoutesActivity extends BaseAdActivity implements GoogleMap.InfoWindowAdapter, SubwayDetailContract.View2 {

    /**
     * Read once from the intent in onCreate. lineId is the key handed to presenter.loadLine.
     */
    private String lineName;
    private String lineCode;
    private String lineId;
    LineStationPresenter presenter;

    @BindView(R.id.viewpager) ViewPager vpRoutes;
    @BindView(R.id.tl_routes) TabLayout tlRoutes;
    @BindView(R.id.fab_show_map) FloatingActionButton fabShowMap;
    @BindView(R.id.fab_show_lines) FloatingActionButton fabShowLines;
    @BindView(R.id.container_map) View containerMap;
    @BindView(R.id.appBarlayout) AppBarLayout appBarLayout;
    @BindView(R.id.line_number) TextView tvLineNumber;
    @BindView(R.id.line_name) TextView tvLineName;

    /**
     * Colour strings for Color.parseColor, such as "#FF0000". The background colour tints the
     * header badge and also colours the route polyline and every marker bitmap.
     */
    private String lineCodeTextColor;
    private String lineCodeBgColor;
    SubwayLinePagerAdapter routesAdapter;
    /**
     * Stays null until the map fragment reports ready. showMap and the tab listener test it to
     * choose between creating the map and only redrawing.
     */
    GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeEnabled(true);

        // These keys must match the ones written in createIntent. If one side changes without the
        // other, the extra arrives as null.
        lineCode = getIntent().getStringExtra("line_code");
        lineName = getIntent().getStringExtra("line_name");
        lineId = getIntent().getStringExtra("line_id");
        String[] linesIdArray = getIntent().getStringArrayExtra("routes_ids");
        String[] linesNameArray = getIntent().getStringArrayExtra("routes_names");

        lineCodeTextColor = getIntent().getStringExtra("line_code_text_color");
        lineCodeBgColor = getIntent().getStringExtra("line_code_bg_color");

        tvLineNumber.setText(lineCode);
        // Both colour extras must be parseable colour strings, because Color.parseColor throws on
        // anything else.
        tvLineNumber.setTextColor(Color.parseColor(lineCodeTextColor));
        // SRC_ATOP tints only the painted pixels of the badge background, so the drawable keeps
        // its shape and takes the line colour.
        tvLineNumber.getBackground()
            .setColorFilter(Color.parseColor(lineCodeBgColor), PorterDuff.Mode.SRC_ATOP);
        tvLineName.setText(lineName);
        // The adapter is built from the intent's id and name arrays. Its route data comes later
        // through setLines in showSubwayLine.
        routesAdapter = new SubwayLinePagerAdapter(getSupportFragmentManager(), linesIdArray, linesNameArray);
        vpRoutes.setAdapter(routesAdapter);
        tlRoutes.setupWithViewPager(vpRoutes);
        tlRoutes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Before the map is ready there is nothing to redraw. The ready callback in
                // showMap draws whichever tab is selected at that moment, so earlier tab changes
                // are not lost.
                if(map != null) {
                    drawRoute(map, routesAdapter.getLine(tab.getPosition()));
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
                // The other button is shown in onHidden, which runs after the hide animation ends,
                // so the two buttons never appear together.
                fabShowMap.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                    @Override
                    public void onHidden(FloatingActionButton fab) {
                        fabShowLines.show();
                    }
                });
                // The view swap starts at once and does not wait for the button animation.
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
                showLines();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bus_line_routes_activity;
    }

    @Override
    protected void onPresentersAttached() {
        // attachView comes before loadLine, so the presenter already holds this view when the load
        // starts.
        presenter.attachView(this);
        presenter.loadLine(lineId);
    }

    public static Intent createIntent(Context context, String lineId, String lineCode, String lineName,
                                      String[] routesIds, String[] routesNames, String lineCodeTextColor, String lineCodeBgColor) {
        // Each key here is read back under the same name in onCreate.
        Intent aIntent = new Intent(context, SubwayLineRoutesActivity.class);
        aIntent.putExtra("line_id", lineId);
        aIntent.putExtra("line_code", lineCode);
        aIntent.putExtra("line_name", lineName);
        aIntent.putExtra("routes_ids", routesIds);
        aIntent.putExtra("routes_names", routesNames);
        aIntent.putExtra("line_code_text_color", lineCodeTextColor);
        aIntent.putExtra("line_code_bg_color", lineCodeBgColor);
        return aIntent;
    }

    @Override
    public void showSubwayLine(SubwayLineViewModel line) {
        // routesAdapter.getLine(position) reads from these routes when drawRoute needs the route
        // for a tab.
        routesAdapter.setLines(line.getRoutes());
    }

    @Override
    public void showSubwayStationOnMap(SubwayStationViewModel station) {
        // Opens the station screen with the station's id, name, code, coordinates and colour, in
        // the parameter order SubwayStationActivity.createIntent expects.
        startActivity(SubwayStationActivity
            .createIntent(this, station.getId(), station.getName(), station.getCode(), station.getLatitude(), station.getLongitude(), station.getColor()));
    }

    private void showMap() {
        // Collapses the app bar with animation and swaps the pager for the map container.
        // showLines undoes both steps.
        appBarLayout.setExpanded(false, true);
        vpRoutes.setVisibility(View.GONE);
        containerMap.setVisibility(View.VISIBLE);

        if(map == null) {
            // Tagging the fragment by class name lets a SupportMapFragment that the fragment
            // manager already holds, for example after the activity is recreated, be reused
            // instead of duplicated.
            String mapFragmentTag = SupportMapFragment.class.getSimpleName();
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentByTag(mapFragmentTag);
            if (mapFragment == null) {
                mapFragment = new SupportMapFragment();
            }
            // The ready callback stores the map, installs this activity as info window adapter and
            // draws the route of the currently selected tab.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    map = googleMap;
                    map.getUiSettings().b(false);
                    map.setInfoWindowAdapter(SubwayLineRoutesActivity.this);
                    map.a(new GoogleMap.OnInfoWindowClickListener() {
                        @Override
                        public void c(Marker marker) {
                            // Every marker that drawRoute adds is tagged with its
                            // SubwayStationViewModel, so this cast holds for any marker on this
                            // map.
                            SubwayStationViewModel station = (SubwayStationViewModel) marker.getTag();
                            // The view is attached again before selectStation, so the presenter
                            // holds this activity when the selection is handled.
                            presenter.attachView(SubwayLineRoutesActivity.this);
                            presenter.selectStation(station);
                        }
                    });
                    drawRoute(map, routesAdapter.getLine(tlRoutes.getSelectedTabPosition()));
                }
            });

            // The fragment is placed in the map container here. The map callback registered above
            // fires once that fragment's map is ready.
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.replace(R.id.container_map, mapFragment, mapFragmentTag);
            fm.commit();
        }else {
            // The map already exists, so only the route of the current tab is redrawn.
            drawRoute(map, routesAdapter.getLine(tlRoutes.getSelectedTabPosition()));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar's home arrow behaves like the back button and consumes the event. Any
            // other item goes to the superclass.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void showLines() {
        appBarLayout.setExpanded(true, true);
        containerMap.setVisibility(View.GONE);
        vpRoutes.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces all map overlays with the given route: a polyline through every station in order,
     * one marker per station and a camera fit to the markers. The route needs at least one
     * station, because get(0) and the bounds builder both require one.
     */
    private void drawRoute(GoogleMap googleMap, SubwayRouteViewModel route) {
        // Clearing first removes the previous route's polyline and markers, because each tab
        // change calls this method again.
        googleMap.clear();
        PolylineOptions mapRoute = new PolylineOptions()
            .color(Color.parseColor(lineCodeBgColor))
            .width(getResources().getDimension(R.dimen.stroke_line_route));
        for (SubwayStationViewModel stop : route.getStations()) {
            mapRoute.add(new LatLng(stop.getLatitude(), stop.getLongitude()));
        }
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        Bitmap stopStartBitmap = MarkerBitmapFactory.createMarkerBitmap(this, lineCodeBgColor, false);
        Bitmap stopEndBitmap = MarkerBitmapFactory.createMarkerBitmap(this, lineCodeBgColor, true);
        BitmapDescriptor stationIcon = BitmapDescriptorFactory.fromBitmap(stopStartBitmap);
        BitmapDescriptor endStationIcon = BitmapDescriptorFactory.fromBitmap(stopEndBitmap);

        googleMap.addPolyline(mapRoute);
        // On a circular route the first station repeats the last one, so it is skipped
        boolean isCircularRoute =
            route.getStations().get(0).getCode().equals(route.getStations().get(route.getStations().size() - 1).getCode());

        // Example: stations A, B, C, A have matching first and last codes, so i starts at 1 and
        // markers go on B, C and the final A. The polyline above still passes through all four
        // points.
        for(int i = isCircularRoute ? 1 : 0; i < route.getStations().size(); i++){
            SubwayStationViewModel stop = route.getStations().get(i);
            LatLng latLng = new LatLng(stop.getLatitude(), stop.getLongitude());
            // Each marker except the last is rotated toward the next station.
            // SphericalUtil.computeHeading gives degrees clockwise from north, so a next station
            // due east gives about 90.
            if(i < route.getStations().size() - 1){
                SubwayStationViewModel stopNext = route.getStations().get(i + 1);
                float rotation =
                    (float) SphericalUtil.computeHeading(latLng, new LatLng(stopNext.getLatitude(), stopNext.getLongitude()));
                googleMap
                    .addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f)
                        .rotation(rotation).icon(stationIcon).title(stop.getName()))
                    .setTag(stop);
            }else {
                // The last station gets the end icon, with no rotation and no title.
                googleMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f)
                    .icon(endStationIcon))
                    .setTag(stop);
            }

            // The bounds cover only the points that received markers. On a circular route the
            // skipped first point is the same station as the last, so the extent stays the same.
            boundsBuilder.include(latLng);
        }
        // The camera update fits these bounds into an area as wide as the pager and as tall as the
        // pager minus the action bar and tab strip. The padding dimension is kept clear on every
        // side.
        map.a(CameraUpdateFactory.newLatLngBounds(
            boundsBuilder.build(),
            vpRoutes.getWidth(),
            vpRoutes.getHeight() - getSupportActionBar().getHeight() - tlRoutes.getHeight(),
            (int) getResources().getDimension(R.dimen.padding_routes_map)));
    }

    /**
     * Returning null keeps the map's default window frame and lets getInfoContents supply only the
     * contents.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    /**
     * Inflated once and reused for every marker's info window. For that reason getInfoContents
     * resets each field it uses.
     */
    private View mapInfoView;

    @Override
    public View getInfoContents(Marker marker) {
        if(mapInfoView == null){
            mapInfoView = LayoutInflater.from(this).inflate(R.layout.item_subway_station, null);
        }
        ImageView iconStation = (ImageView) mapInfoView.findViewById(R.id.subway_station_code);
        TextView textStation = (TextView) mapInfoView.findViewById(R.id.subway_station_name);
        TextView textLines = (TextView) mapInfoView.findViewById(R.id.subway_station_lines);

        // The tag is the station that drawRoute attached to this marker.
        SubwayStationViewModel station = (SubwayStationViewModel) marker.getTag();

        // Without a color the tint is cleared, so the reused view keeps no tint a previous marker
        // set.
        if(station.getColor() != null){
            iconStation.getBackground().setColorFilter(Color.parseColor(station.getColor()),
                PorterDuff.Mode.SRC_ATOP);
        } else {
            iconStation.getBackground().clearColorFilter();
        }
        textStation.setText(station.getName());
        StringBuilder lines = new StringBuilder();
        for(int i = 0; i < station.getLines().size(); i++){
            lines.append(station.getLines().get(i).getLineNumber())
                .append("  ");
        }
        lines.trimToSize();
        textLines.setText(lines.toString());

        return mapInfoView;
    }
}
