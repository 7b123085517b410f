/*
 * Shows one tram line's routes as tabs in a pager, and can swap the pager for a map that draws the
 * selected route. onCreate reads the line's code, name, colours and route ids and names from the
 * launch intent, styles the header, and wires up the tabs and two floating buttons. Once
 * presenters are attached, the presenter loads the line and showTramLine passes its routes to the
 * pager adapter. The map is created only on the first switch to map mode and is then kept in the
 * map field. From then on, every tab change and every return to the map redraws the route through
 * drawRoute. Tapping a stop's info window asks the presenter to select that station, and
 * showTramStationOnMap opens the station screen.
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
import com.alnoria.android.transitfy.analytics.MarkerBitmapFactory;
import com.alnoria.android.transitfy.ui.adapter.TramLinePagerAdapter;
import com.alnoria.android.transitfy.ui.contract.TramDetailsContract;
import com.alnoria.android.transitfy.ui.model.tram.TramLineStopModel;
import com.alnoria.android.transitfy.ui.model.tram.TramLineViewModel;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;
import com.alnoria.android.transitfy.ui.presenter.TramLinePresenter;

public class TramLineRoutesActivity extends BaseAdActivity implements GoogleMap.InfoWindowAdapter, TramDetailsContract.View2 {

    @BindView(R.id.fab_show_map)
    FloatingActionButton fabShowMap;
    @BindView(R.id.fab_show_lines)
    FloatingActionButton fabShowLines;
    @BindView(R.id.viewpager)
    ViewPager vpRoutes;
    @BindView(R.id.tl_routes)
    TabLayout tlRoutes;
    @BindView(R.id.container_map)
    View containerMap;
    @BindView(R.id.line_number)
    TextView tvLineNumber;
    @BindView(R.id.line_name)
    TextView tvLineName;
    @BindView(R.id.appBarlayout)
    AppBarLayout appBarLayout;

    /**
     * Shared by the pager and the map: showTramLine fills it through setLines, and drawRoute takes
     * its route from getLine at the selected tab position.
     */
    TramLinePagerAdapter routesAdapter;
    /**
     * Null until the map fragment reports ready in showMap. The tab listener and showMap test it
     * to decide whether to draw now or to create the map first.
     */
    GoogleMap map;
    /**
     * Attached in onPresentersAttached, and attached again before a station is selected from the
     * map.
     */
    TramLinePresenter presenter;
    private String lineName;
    private String lineId;
    private String lineCode;
    private String lineCodeTextColor;
    /**
     * Colour string of the line badge, also used for the route polyline and the marker bitmaps.
     * Color.parseColor throws IllegalArgumentException if it is not a recognised colour.
     */
    private String lineCodeBgColor;
    /**
     * One view, inflated on first use and reused for every info window; getInfoWindow refills it
     * for each marker.
     */
    private View stationInfoView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeEnabled(true);

        //Read extras
        lineCode = getIntent().getStringExtra("line_code");
        lineName = getIntent().getStringExtra("line_name");
        lineId = getIntent().getStringExtra("line_id");
        String [] lineRouteIds = getIntent().getStringArrayExtra("routes_ids");
        String [] lineRouteNames = getIntent().getStringArrayExtra("routes_names");

        lineCodeTextColor = getIntent().getStringExtra("line_code_text_color");
        lineCodeBgColor = getIntent().getStringExtra("line_code_bg_color");

        tvLineNumber.setText(lineCode);
        // Both colour extras must be parseable colour strings, because Color.parseColor throws on
        // unknown values.
        tvLineNumber.setTextColor(Color.parseColor(lineCodeTextColor));
        // SRC_ATOP keeps the shape of the background drawable but paints its pixels in the line
        // colour.
        tvLineNumber.getBackground().setColorFilter(Color.parseColor(lineCodeBgColor), PorterDuff.Mode.SRC_ATOP);

        tvLineName.setText(lineName);

        routesAdapter = new TramLinePagerAdapter(getSupportFragmentManager(), lineRouteIds, lineRouteNames);
        vpRoutes.setAdapter(routesAdapter);
        // setupWithViewPager makes one tab per adapter page, so tab positions are the same
        // positions getLine expects.
        tlRoutes.setupWithViewPager(vpRoutes);
        tlRoutes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //map ready?
                if (map != null) {
                    // Before the map exists, only the pager follows the tab; showMap draws the
                    // current tab once the map is ready.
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
                // The lines button appears only after this button's hide animation ends, so the
                // two never show together; the switch to the map happens at once.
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
                // Mirror of the map button: it hides itself, brings the map button back after the
                // animation, and returns to the pager.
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
        // Uses the bus routes layout, which must contain every view id bound for this activity.
        return R.layout.bus_line_routes_activity;
    }

    @Override
    protected void onPresentersAttached() {
        // The view is attached before loadLine so the loaded line can reach showTramLine.
        presenter.attachView(this);
        presenter.loadLine(lineId);
    }

    /**
     * arrayId is stored as the line code shown in the badge. Both colour strings are later parsed
     * with Color.parseColor, so callers must pass valid colour strings.
     */
    public static Intent createIntent(Context context, String lineId, String arrayId, String lineName,
                                      String [] lineRouteIds, String[] lineRouteNames , String lineCodeTextColor,
                                      String lineCodeBgColor) {
        Intent intent = new Intent(context, TramLineRoutesActivity.class);
        intent.putExtra("line_id", lineId);
        intent.putExtra("line_code", arrayId);
        intent.putExtra("line_name", lineName);
        intent.putExtra("routes_ids", lineRouteIds);
        intent.putExtra("routes_names", lineRouteNames);
        intent.putExtra("line_code_text_color", lineCodeTextColor);
        intent.putExtra("line_code_bg_color", lineCodeBgColor);
        return intent;
    }

    @Override
    public void showTramLine(TramLineViewModel viewModel) {
        // Only the adapter is updated here; an open map keeps its last drawing until the next tab
        // change or showMap call.
        routesAdapter.setLines(viewModel.getRoutes());
    }

    @Override
    public void showTramStationOnMap(TramStationViewModel station) {
        // Opens the station screen with the station's id, name, code, position and colour as
        // extras.
        startActivity(TramStationActivity.createIntent(TramLineRoutesActivity.this, station.getId(),
                station.getName(), station.getCode(), station.getLatitude(), station.getLongitude(), station.getColor()));
    }

    private void showMap() {
        // Collapses the app bar with animation, and shows the map container in place of the pager.
        appBarLayout.setExpanded(false, true);
        vpRoutes.setVisibility(View.GONE);
        containerMap.setVisibility(View.VISIBLE);

        //Load map
        if (map == null) {
            // The fragment is looked up by its class-name tag, so an existing one is reused
            // instead of a second one being added under the same tag.
            String tag = SupportMapFragment.class.getSimpleName();
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentByTag(tag);

            if (mapFragment == null) {
                mapFragment = new SupportMapFragment();
            }
            // When the map is ready, the callback stores it, registers this activity as the info
            // window adapter, registers the info window click handler, and then draws the selected
            // tab's route.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    map = googleMap;
                    map.getUiSettings().b(false);
                    map.setInfoWindowAdapter(TramLineRoutesActivity.this);
                    map.a(new GoogleMap.OnInfoWindowClickListener() {
                        @Override
                        public void c(Marker marker) {
                            // drawRoute sets each marker's tag to its station, so the tapped
                            // window leads back to that station.
                            TramStationViewModel stationViewModel = (TramStationViewModel)marker.getTag();
                            presenter.attachView(TramLineRoutesActivity.this);
                            presenter.selectStation(stationViewModel);
                        }
                    });
                    drawRoute(map, routesAdapter.getLine(tlRoutes.getSelectedTabPosition()));
                }
            });
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            // The fragment is placed under the same tag that the lookup above uses.
            t.replace(R.id.container_map, mapFragment, tag);
            t.commit();
        } else {
            //Draw selected route in map
            drawRoute(map, routesAdapter.getLine(tlRoutes.getSelectedTabPosition()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home item is handled here; every other item goes to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        //Hack to make navUp behave as onBackPressed
        onBackPressed();
        return true;
    }

    private void showLines() {
        appBarLayout.setExpanded(true, true);
        containerMap.setVisibility(View.GONE);
        vpRoutes.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the map, draws all stations as one polyline in the line colour, adds stop markers and
     * fits the bounds to them. Expects a non-empty station list, since the first and last entries
     * are read unconditionally.
     */
    private void drawRoute(GoogleMap map, TramLineStopModel line) {
        map.clear();

        //Draw route
        PolylineOptions options = new PolylineOptions()
                .color(Color.parseColor(lineCodeBgColor))
                .width(getResources().getDimension(R.dimen.stroke_line_route));
        // The polyline takes every station, including a repeated closing station, so a circular
        // route is drawn as a closed loop.
        for (TramStationViewModel stop : line.getStations()) {
            options.add(new LatLng(stop.getLatitude(), stop.getLongitude()));
        }
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        // Two icon variants are made: create with false for intermediate stops, and with true for
        // the final stop.
        Bitmap busMarker = MarkerBitmapFactory.create(this, lineCodeBgColor, false);
        Bitmap busMarkerSelected = MarkerBitmapFactory.create(this, lineCodeBgColor, true);
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(busMarker);
        BitmapDescriptor markerIconSelected = BitmapDescriptorFactory.fromBitmap(busMarkerSelected);

        map.addPolyline(options);
        int i = 0;
        // Example: stations A, B, C, A. The first and last codes match, so markers start at index
        // 1 and cover B, C and the final A. The first A appears only in the polyline.
        int endPoint = line.getStations().size();

        // Circular routes repeat the first station at the end; skip the duplicate
        if (line.getStations().get(0).getCode().equals(line.getStations().get(endPoint - 1).getCode())) {
            i = 1;
        }

        for (; i < line.getStations().size(); i++) {
            TramStationViewModel station = line.getStations().get(i);
            LatLng stopPosition = new LatLng(station.getLatitude(), station.getLongitude());

            // Each stop except the last gets a marker rotated to the heading toward the next stop.
            // computeHeading returns degrees clockwise from north, for example 90 when the next
            // stop is due east. The last stop has no next stop, so it gets the unrotated second
            // icon and no title.
            if (i < line.getStations().size() - 1) {
                TramStationViewModel nextStop = line.getStations().get(i + 1);
                float angle = (float) SphericalUtil.computeHeading(stopPosition, new LatLng(nextStop.getLatitude(), nextStop.getLongitude()));
                map.addMarker(new MarkerOptions()
                        .position(stopPosition)
                        .anchor(0.5f, 0.5f)
                        .rotation(angle)
                        .icon(markerIcon).title(station.getName()))
                        .setTag(station);
            } else {
                map.addMarker(new MarkerOptions()
                        .position(stopPosition)
                        .anchor(0.5f, 0.5f)
                        .icon(markerIconSelected))
                        .setTag(station);
            }

            // Only stops that get a marker widen the bounds used for the camera below.
            boundsBuilder.include(stopPosition);
        }

        // The area is the pager's width by its height, less the action bar and tab strip heights,
        // with padding_routes_map as padding.
        this.map.a(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), vpRoutes.getWidth(),
                vpRoutes.getHeight() - getSupportActionBar().getHeight() - tlRoutes.getHeight(),
                (int) getResources().getDimension(R.dimen.padding_routes_map)));
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated with no parent on first use, then reused for every marker.
        if (stationInfoView == null) {
            stationInfoView = LayoutInflater.from(this)
                    .inflate(R.layout.item_tram_station, null);
        }

        ImageView stationCode = (ImageView) stationInfoView.findViewById(R.id.tram_station_code);
        TextView stationName = (TextView) stationInfoView.findViewById(R.id.tram_station_name);
        TextView stationLines = (TextView) stationInfoView.findViewById(R.id.tram_station_lines);

        // The tag is the station set in drawRoute. Because the view is shared, a station with no
        // colour clears any tint left by the previous marker.
        TramStationViewModel station = (TramStationViewModel) marker.getTag();

        if (station.getColor() != null) {
            stationCode.getBackground().setColorFilter(Color.parseColor(station.getColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            stationCode.getBackground().clearColorFilter();
        }
        stationName.setText(station.getName());

        StringBuilder lines = new StringBuilder();
        for (int i=0; i<station.getLines().size(); i++) {
            lines.append(station.getLines().get(i).getLineNumber());
            lines.append("  ");
        }
        lines.trimToSize();
        stationLines.setText(lines.toString());

        return stationInfoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
