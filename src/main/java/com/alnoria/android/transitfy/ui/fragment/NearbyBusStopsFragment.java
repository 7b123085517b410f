/*
 * Shows bus stops near a map position both as clustered markers on a Google Map and as a list in a
 * bottom sheet, and opens a stop's detail screen. The four edge coordinates from newInstance are
 * read in onPostInflate and turned into bounds in onViewCreated. onViewCreated also wires the
 * list, sheet and location button, then requests the map, asking for fine location permission
 * first if it is not held. After onMapReady, camera idle events drive loading: the first fits the
 * camera, and later ones send the camera position to the presenter, whose stops come back through
 * showNearBusStops.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.maps.android.clustering.ClusterManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.analytics.MarkerBitmapFactory;
import com.alnoria.android.transitfy.ui.activity.BaseInjectActivity;
import com.alnoria.android.transitfy.ui.activity.BusStopActivity;
import com.alnoria.android.transitfy.ui.cluster.NearBusStopClusterRenderer;
import com.alnoria.android.transitfy.ui.model.LineBusStopViewModel;
import com.alnoria.android.transitfy.ui.model.NearBusStopViewModel;
import com.alnoria.android.transitfy.ui.contract.NearBusStopsContract;
import com.alnoria.android.transitfy.ui.presenter.NearBusStopPresenter;
import com.alnoria.android.transitfy.util.GeoMath;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own map-ready callback, camera idle listener and info window adapter, and as the
 * presenter's view; the presenter is attached again before each call into it.
 */
public class NearbyBusStopsFragment extends BaseFragment
        implements OnMapReadyCallback,
        GoogleMap.InfoWindowAdapter,
        GoogleMap.OnCameraIdleListener,
        NearBusStopsContract.View2 {

    @BindView(R.id.pg_stops) ProgressBar pgLoadStops;
    @BindView(R.id.rv_near_stops) RecyclerView rvNearStops;
    @BindView(R.id.ly_root_near_bus_stop) View lyRootNearBusStop;
    @BindView(R.id.bus_stop_number) TextView stopNumber;
    @BindView(R.id.bus_stop_name) TextView stopsName;
    @BindView(R.id.bus_stop_lines) TextView stopLines;
    @BindView(R.id.tv_stop_distance) TextView stopDistance;
    @BindView(R.id.fabLocation) FloatingActionButton fabLocation;
    @BindView(R.id.bottomSheetBusStops) View bottomSheetLayout;
    @BindView(R.id.tv_empty_bus_stops) TextView emptyBusStops;

    // Extras
    public static final String EXTRA_LEFT_LONGITUDE = "extra_left_longitude";
    public static final String EXTRA_RIGHT_LONGITUDE = "extra_right_longitude";
    public static final String EXTRA_TOP_LATITUDE = "extra_top_latitude";
    public static final String EXTRA_BOTTOM_LATITUDE = "extra_bottom_latitude";

    /**
     * Injected; every call site attaches this fragment first, so results can reach the view
     * methods below.
     */
    @Inject NearBusStopPresenter presenter;

    /**
     * Null until onMapReady. The location button and moveToCurrentLocation check it; the other map
     * paths run only after it is set.
     */
    GoogleMap map;
    private FusedLocationProviderClient locationClient;

    /**
     * Area built once in onViewCreated from the four edge fields; fitMapToBounds checks the
     * reference point against it to choose between fitting the area and zooming in.
     */
    private LatLngBounds bounds;
    /**
     * True from onViewCreated until the first camera idle, which then fits the camera instead of
     * loading stops.
     */
    private boolean pendingInitialFit;
    /**
     * Set only when permission was missing at start; onMapReady then calls fitMapToBounds straight
     * away.
     */
    private boolean locationPermissionPending;

    private double leftLongitude;
    private double rightLongitude;
    private double topLatitude;
    private double bottomLatitude;
    private ClusterManager<NearBusStopViewModel> clusterManager;
    /**
     * Reference point for distances and camera moves. It is seeded from bounds, replaced by a
     * device fix in updateLocation, and replaced by the camera position on each idle after the
     * first.
     */
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Inflated on the first getInfoContents call and reused for every marker after that.
     */
    private View infoWindowView;
    /**
     * Stop from the last marker click; getInfoContents renders this one.
     */
    private NearBusStopViewModel selectedModel;
    /**
     * Row view of the last list click, used for shared-element transitions; null when the detail
     * screen is opened from an info window.
     */
    private View selectedView;
    private FastItemAdapter<NearBusStopViewModel> adapter;

    BottomSheetBehavior bottomSheetBehavior;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseInjectActivity) getActivity()).setTitleRes(R.string.title_lines_nearby_stops);
        // Hidden until stops arrive, so the summary row never shows empty fields.
        lyRootNearBusStop.setVisibility(View.GONE);

        selectedView = null;
        pendingInitialFit = true;

        // The builder takes two opposite corners. For example, top 40.5, left -3.8, bottom 40.3
        // and right -3.6 give a box from 40.3,-3.8 to 40.5,-3.6.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(new LatLng(topLatitude, leftLongitude));
        boundsBuilder.include(new LatLng(bottomLatitude, rightLongitude));
        bounds = boundsBuilder.build();

        // Keeps the summary's line list to a single line that ends in an ellipsis when a stop
        // serves many lines.
        stopLines.setMaxLines(1);
        stopLines.setEllipsize(TextUtils.TruncateAt.END);

        adapter = new FastItemAdapter<>();
        adapter.withSelectable(true);
        // A row click records the row view for the transition, then asks the presenter to show the
        // stop; returning true marks the click as handled.
        adapter.withOnClickListener(new OnClickListener<NearBusStopViewModel>() {
            @Override
            public boolean onClick(View v, IAdapter<NearBusStopViewModel> adapter, NearBusStopViewModel item, int position) {
                selectedView = v;
                presenter.attachView(NearbyBusStopsFragment.this);
                presenter.showBusStop(item);
                return true;
            }
        });

        rvNearStops.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNearStops.setAdapter(adapter);

        // In the collapsed state the sheet shows the summary row, or the empty text when the list
        // has no items. Dragging hides the summary and, with no items, snaps back to collapsed, so
        // an empty sheet never opens.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {

                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if(adapter.getItemCount() > 0) {
                            lyRootNearBusStop.setVisibility(View.VISIBLE);
                            emptyBusStops.setVisibility(View.GONE);
                        } else {
                            lyRootNearBusStop.setVisibility(View.GONE);
                            emptyBusStops.setVisibility(View.VISIBLE);
                        }
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        lyRootNearBusStop.setVisibility(View.GONE);
                        if(adapter.getItemCount() == 0) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        // Tapping the sheet toggles it. From expanded it collapses, making the same summary or
        // empty choice as the collapsed state. From any other state the summary hides, and the
        // sheet expands only when the list has items.
        bottomSheetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    if(adapter.getItemCount() > 0) {
                        lyRootNearBusStop.setVisibility(View.VISIBLE);
                        emptyBusStops.setVisibility(View.GONE);
                    } else {
                        lyRootNearBusStop.setVisibility(View.GONE);
                        emptyBusStops.setVisibility(View.VISIBLE);
                    }
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    lyRootNearBusStop.setVisibility(View.GONE);
                    if (adapter.getAdapterItemCount() > 0) {
                        emptyBusStops.setVisibility(View.GONE);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            }
        });

        // Does nothing until the map exists.
        fabLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null) {
                    moveToCurrentLocation();
                }
            }
        });

        // Shared by moveToCurrentLocation and fitMapToBounds.
        locationClient = LocationServices.a(getActivity());

        // Until a location fix or a camera idle arrives, distances and camera moves use this point
        // taken from bounds.
        currentLatitude = bounds.a().a;
        currentLongitude = bounds.a().b;

        // Get the SupportMapFragment and request notification
        // when the map is ready to be used.
        if(ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // With permission already granted, the map is requested at once.
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        } else {
            // Otherwise locationPermissionPending makes onMapReady fit the camera. Both grant and
            // denial request the map, so it loads either way, but the location layer is enabled
            // only when permission is held.
            locationPermissionPending = true;
            Dexter.withActivity(getActivity())
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(new CompositePermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                                    .findFragmentById(R.id.map);
                            mapFragment.getMapAsync(NearbyBusStopsFragment.this);
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                                    .findFragmentById(R.id.map);
                            mapFragment.getMapAsync(NearbyBusStopsFragment.this);
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            // Continues the request without showing any rationale.
                            token.continuePermissionRequest();
                        }
                    }))
                    .check();
        }
    }

    /**
     * Acts only with fine location permission. A fix updates the reference point before the
     * zoom-15 camera update. A null fix or a failed request keeps the previous point, such as the
     * position from the last camera idle, as the target.
     */
    private void moveToCurrentLocation() {
        if(ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.a()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            updateLocation(location);
                            if(map != null) {
                                map.b(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(currentLatitude, currentLongitude), 15f));
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if(map != null) {
                                map.b(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(currentLatitude, currentLongitude), 15f));
                            }
                        }
                    });
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Attached here too, so the first load after a camera idle has a view.
        presenter.attachView(this);
        map = googleMap;

        UiSettings settings = map.getUiSettings();
        settings.b(false);
        if(ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.a(true);
        }
        googleMap.getUiSettings().a(false);

        // The cluster renderer is set before the listeners, and the map's marker and info window
        // events are then routed to clusterManager.
        clusterManager = new ClusterManager<>(getActivity(), map);
        clusterManager.setRenderer(new NearBusStopClusterRenderer(getActivity(), map, clusterManager));

        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<NearBusStopViewModel>() {
            @Override
            public boolean onClusterItemClick(NearBusStopViewModel item) {
                showStopDetails(item, false);
                // Scrolls the list so the clicked stop's row sits at the top.
                int position = adapter.getAdapterPosition(item);
                ((LinearLayoutManager) rvNearStops.getLayoutManager())
                        .scrollToPositionWithOffset(position, 0);
                // selectedModel is assigned before returning false. Returning false leaves the
                // map's default marker handling in place, and getInfoContents later reads this
                // stop.
                selectedModel = item;

                return false;
            }
        });

        clusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<NearBusStopViewModel>() {
            @Override
            public void onClusterItemInfoWindowClick(NearBusStopViewModel item) {
                // Clearing selectedView makes showNearBusStop start the detail screen without
                // shared elements, since no list row is involved.
                selectedView = null;
                presenter.attachView(NearbyBusStopsFragment.this);
                presenter.showBusStop(item);
            }
        });

        clusterManager.a(false);

        map.setOnCameraIdleListener(clusterManager);
        map.a((GoogleMap.OnMarkerClickListener) clusterManager);
        map.setInfoWindowAdapter(clusterManager.d());
        map.a((GoogleMap.OnInfoWindowClickListener) clusterManager);

        // Setting this replaces clusterManager as the map's camera idle listener, so onCameraIdle
        // below is what runs when the camera stops.
        map.setOnCameraIdleListener(this);

        clusterManager.b().a(this);

        // When permission had to be requested, the camera is fitted here as well.
        if (locationPermissionPending) {
            fitMapToBounds();
        }
    }

    @Override
    public void showLoading() {
        pgLoadStops.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pgLoadStops.setVisibility(View.GONE);
    }

    @Override
    public void showNearBusStop(NearBusStopViewModel model) {
        // Builds the detail intent from the stop's id, name, number, position and color.
        Intent intent = BusStopActivity.createIntent(getActivity(),
                model.getStopId(),
                model.getStopsName(),
                model.getStopNumber(),
                model.getLatitude(),
                model.getLongitude(),
                model.getColor());

        // selectedView is set only by list clicks and reset in onViewCreated and by info window
        // clicks. Without it, the
        // detail screen starts with no shared elements.
        if(selectedView != null) {
            View numberView = selectedView.findViewById(R.id.bus_stop_number);
            View nameView = selectedView.findViewById(R.id.bus_stop_name);

            // Pairs the clicked row's name and number views with their transition names for the
            // shared-element animation.
            Pair<View, String> pair1 = Pair.create(nameView, ViewCompat.getTransitionName(nameView));
            Pair<View, String> pair2 = Pair.create(numberView, ViewCompat.getTransitionName(numberView));

            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(getActivity(), pair1, pair2);

            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void showNearBusStops(List<NearBusStopViewModel> busStopModels) {
        Log.d(NearbyBusStopsFragment.class.getSimpleName(), "SHOW_BUS " + busStopModels.size());

        // Updates the cluster items by difference. Held items missing from the new list go through
        // one cluster call, and new stops not yet held go through the other. Membership is decided
        // by contains, and so by NearBusStopViewModel's equals. With nothing held, the whole list
        // is added in one call.
        Collection<NearBusStopViewModel> currentItems = clusterManager.e().a();
        if(currentItems.size() > 0) {
            for (NearBusStopViewModel item : currentItems) {
                if (!busStopModels.contains(item)) {
                    clusterManager.b(item);
                }
            }

            for (NearBusStopViewModel item : busStopModels) {
                if (!currentItems.contains(item)) {
                    clusterManager.a(item);
                }
            }
        } else {
            clusterManager.addItems(busStopModels);
        }

        // The first stop in the result fills the summary row, including its distance; an empty
        // result shows the empty text instead.
        if(busStopModels.size() > 0) {
            showStopDetails(busStopModels.get(0), true);
            emptyBusStops.setVisibility(View.GONE);
            lyRootNearBusStop.setVisibility(View.VISIBLE);
        } else {
            lyRootNearBusStop.setVisibility(View.GONE);
            emptyBusStops.setVisibility(View.VISIBLE);
        }

        // Peek height is reset to the default dimension on every result.
        int heightBottomSheetDefault = (int) getResources()
                .getDimension(R.dimen.height_bottom_sheet_default);
        bottomSheetBehavior.setPeekHeight(heightBottomSheetDefault);
        clusterManager.f();

        // The list is replaced last, so the sheet's item-count checks see the new stops only from
        // this point.
        adapter.set(busStopModels);
    }

    private void showStopDetails(NearBusStopViewModel item, boolean fromDistance) {
        stopNumber.setText(item.getStopNumber());

        if (item.getColor() != null) {
            stopNumber.getBackground()
                    .setColorFilter(Color.parseColor(item.getColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            stopNumber.getBackground()
                    .setColorFilter(ContextCompat.getColor(
                            getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        }

        stopsName.setText(item.getStopsName());

        StringBuilder strbLines = new StringBuilder();
        for (int i = 0; i < item.getLines().size(); i++) {
            strbLines.append(item.getLines().get(i).getLineNumber())
                    .append("  ");
        }
        strbLines.trimToSize();
        stopLines.setText(strbLines.toString());

        if (fromDistance) {
            stopDistance.setText(MarkerBitmapFactory.formatDistance(
                    GeoMath.distanceMeters(currentLatitude, currentLongitude,
                            item.getLatitude(), item.getLongitude())));
        }
    }

    /**
     * A null fix is ignored and the previous reference point is kept.
     */
    private void updateLocation(Location location) {
        if(location != null) {
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
        }
    }

    /**
     * Returning null keeps the map's default window frame, filled with the view from
     * getInfoContents.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // One view is inflated and reused for every marker. selectedModel must be non-null here. A
        // null color clears the filter left from the previous stop.
        if (infoWindowView == null) {
            LayoutInflater inflater =
                    LayoutInflater.from(getActivity());
            infoWindowView =
                    inflater.inflate(R.layout.item_bus_stop, null);
        }

        TextView stopsNumber =
                (TextView) infoWindowView.findViewById(R.id.bus_stop_number);
        TextView stopsName =
                (TextView) infoWindowView.findViewById(R.id.bus_stop_name);
        TextView stopsLines =
                (TextView) infoWindowView.findViewById(R.id.bus_stop_lines);

        // Uses the stop saved by the last marker click, not one looked up from the marker
        // argument.
        NearBusStopViewModel item = selectedModel;

        stopsNumber.setText(item.getStopNumber());
        if (item.getColor() != null) {
            stopsNumber.getBackground()
                    .setColorFilter(Color.parseColor(item.getColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            stopsNumber.getBackground().clearColorFilter();
        }
        stopsName.setText(item.getStopsName());

        StringBuilder strbLines = new StringBuilder();

        for (int i = 0; i < item.getLines().size(); i++) {
            strbLines.append(item.getLines().get(i).getLineNumber())
                    .append("  ");
        }

        strbLines.trimToSize();
        stopsLines.setText(strbLines.toString());

        return infoWindowView;
    }

    @Override
    public void onCameraIdle() {
        final CameraPosition cameraPosition = map.a();
        // The first idle after onViewCreated only fits the camera. Any move that the fit causes
        // ends in another idle, and that idle loads stops.
        if (pendingInitialFit) {
            pendingInitialFit = false;
            fitMapToBounds();
        } else if(cameraPosition != null) {
            // The camera position becomes the reference point, so later distances are measured
            // from it rather than from the device.
            currentLatitude = cameraPosition.a.a;
            currentLongitude = cameraPosition.a.b;

            Log.d(NearbyBusStopsFragment.class.getSimpleName(), "LoadBus -> Camera Idle");
            presenter.attachView(this);
            presenter.loadNearBusStops(cameraPosition.a.a, cameraPosition.a.b);
        }
    }

    /**
     * With permission, a fix (or the previous point when none arrives) is checked against bounds.
     * When the check is false, the camera is fitted to bounds using padding_routes_map as padding;
     * otherwise it zooms to 16 on the point. Without permission, it fits bounds directly. Needs
     * map to be set.
     */
    protected void fitMapToBounds() {
        if(ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationClient.a()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // Returns early once the fragment is detached, because getResources
                            // needs an attached context.
                            if (!isAdded()) return;
                            updateLocation(location);
                            if (!bounds.a(new LatLng(currentLatitude, currentLongitude))) {
                                map.a(CameraUpdateFactory.newLatLngBounds(bounds,
                                        (int) getResources()
                                                .getDimension(R.dimen.padding_routes_map)));
                            } else {
                                map.b(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(currentLatitude, currentLongitude), 16f));
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (!isAdded()) return;
                            if (!bounds.a(new LatLng(currentLatitude, currentLongitude))) {
                                map.a(CameraUpdateFactory.newLatLngBounds(bounds,
                                        (int) getResources()
                                                .getDimension(R.dimen.padding_routes_map)));
                            } else {
                                map.b(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(currentLatitude, currentLongitude), 16f));
                            }
                        }
                    });
        } else {
            map.a(CameraUpdateFactory.newLatLngBounds(bounds, (int) getResources()
                    .getDimension(R.dimen.padding_routes_map)));
        }
    }

    @Override
    protected void onPostInflate(Bundle arguments) {
        // Without arguments, all four edges stay 0.0, and a missing key also reads as 0.0;
        // onViewCreated builds bounds from whatever these fields hold.
        if (arguments != null) {
            leftLongitude = arguments.getDouble(EXTRA_LEFT_LONGITUDE);
            rightLongitude = arguments.getDouble(EXTRA_RIGHT_LONGITUDE);
            topLatitude = arguments.getDouble(EXTRA_TOP_LATITUDE);
            bottomLatitude = arguments.getDouble(EXTRA_BOTTOM_LATITUDE);
        }
    }

    /**
     * Stores the four edges under the EXTRA_ keys. The parameter order is top, left, bottom,
     * right.
     */
    public static NearbyBusStopsFragment newInstance(double top, double left,
                                                     double bottom, double right) {
        Bundle arguments = new Bundle();
        arguments.putDouble(EXTRA_TOP_LATITUDE, top);
        arguments.putDouble(EXTRA_LEFT_LONGITUDE, left);
        arguments.putDouble(EXTRA_BOTTOM_LATITUDE, bottom);
        arguments.putDouble(EXTRA_RIGHT_LONGITUDE, right);

        NearbyBusStopsFragment fragment = new NearbyBusStopsFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.nearby_bus_stops_fragment;
    }

    @Override
    protected void onPresentersAttached() {

    }
}
