/*
 * Shows tram stations around a map position in three linked places: map markers grouped by a
 * ClusterManager, a list inside a bottom sheet, and a header row for the first or the tapped
 * station. The bounding box arrives through the fragment arguments, and onViewCreated builds
 * stationBounds from it, sets up the list and the sheet, and loads the map once the fine-location
 * permission has been checked or requested. onMapReady wires up the cluster manager. The first
 * camera-idle event zooms to the user or to the box, and each later one asks the presenter for
 * stations around the camera. Those stations come back through showNearTramStations, which fills
 * the markers, the header and the list, while taps on a row or an info window open
 * TramStationActivity through showNearTramStation.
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
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.util.GeoMath;
import com.alnoria.android.transitfy.ui.activity.BaseInjectActivity;
import com.alnoria.android.transitfy.ui.activity.TramStationActivity;
import com.alnoria.android.transitfy.ui.cluster.NearTramStationClusterRenderer;
import com.alnoria.android.transitfy.ui.contract.NearTramStationsContract;
import com.alnoria.android.transitfy.ui.presenter.NearTramStationPresenter;
import com.alnoria.android.transitfy.ui.model.tram.NearTramStationViewModel;
import com.alnoria.android.transitfy.analytics.MarkerBitmapFactory;

import java.util.Collection;
import java.util.List;

public class NearbyTramStationFragment extends BaseFragment implements GoogleMap.InfoWindowAdapter,
        GoogleMap.OnCameraIdleListener,
        OnMapReadyCallback,
        NearTramStationsContract.View2 {
    /**
     * Argument keys shared by newInstance and onPostInflate; both must use the same four keys or
     * the box edges come back as 0.0.
     */
    private static final String EXTRA_LEFT_LONGITUDE = "extra_left_longitude";
    private static final String EXTRA_RIGHT_LONGITUDE = "extra_right_longitude";
    private static final String EXTRA_TOP_LATITUDE = "extra_top_latitude";
    private static final String EXTRA_BOTTOM_LATITUDE = "extra_bottom_latitude";

    @BindView(R.id.pg_stations)
    ProgressBar pgLoadStations;
    @BindView(R.id.rv_near_stations)
    RecyclerView rvNearstations;
    @BindView(R.id.bottomSheetTramStations)
    View bottomSheetLayout;
    @BindView(R.id.ly_root_near_tram_station)
    View lyRootNearTramStation;
    @BindView(R.id.station_code_container)
    View stationCodeContainer;
    @BindView(R.id.tram_station_name)
    TextView stationName;
    @BindView(R.id.tram_station_lines)
    TextView stationLines;
    @BindView(R.id.tv_station_distance)
    TextView stationDistance;
    @BindView(R.id.fabLocation)
    FloatingActionButton fabLocation;
    @BindView(R.id.tv_empty_tram_station)
    TextView emptyTramStations;

    /**
     * Every path that asks the presenter for work calls attachView with this fragment first, so
     * the callbacks below reach this view.
     */
    NearTramStationPresenter presenter;
    /**
     * Null until onMapReady. The location button checks for that, while zoomToStations and
     * onCameraIdle are only reached after it is set.
     */
    GoogleMap map;
    BottomSheetBehavior bottomSheetBehavior;

    /**
     * Edges of the station box, filled in onPostInflate; without arguments they keep the default
     * 0.0.
     */
    private double leftLongitude;
    private double rightLongitude;
    private double topLatitude;
    private double bottomLatitude;
    /**
     * Point that distances are measured from. It is seeded from stationBounds, then replaced by a
     * location fix or by the camera position on each later camera-idle event.
     */
    private double userLatitude;
    private double userLongitude;
    /**
     * Info-window view, inflated on first use and refilled for each marker after that.
     */
    private View markerView;
    /**
     * True from onViewCreated until the first camera-idle event, which zooms instead of loading
     * stations.
     */
    private boolean initialCameraMove;
    /**
     * Set only when the permission had to be requested, so onMapReady starts the zoom itself.
     */
    private boolean pendingLocationZoom;

    private ClusterManager<NearTramStationViewModel> clusterManager;
    /**
     * Station of the last marker tap; getInfoWindow reads it.
     */
    private NearTramStationViewModel selectedStation;
    /**
     * List row that was tapped, used for the shared-element transition; null means a plain
     * activity start.
     */
    private View selectedStationView;
    private LatLngBounds stationBounds;
    private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<NearTramStationViewModel> adapter;
    private FusedLocationProviderClient fusedLocationClient;

    /**
     * Stores the four edges under the EXTRA keys. The parameters come in the order top, left,
     * bottom, right, which differs from the field order.
     */
    public static NearbyTramStationFragment newInstance(double topLatitude, double leftLongitude,
                                                        double bottomLatitude, double rightLongitude) {
        NearbyTramStationFragment fragment = new NearbyTramStationFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble(EXTRA_TOP_LATITUDE, topLatitude);
        bundle.putDouble(EXTRA_LEFT_LONGITUDE, leftLongitude);
        bundle.putDouble(EXTRA_BOTTOM_LATITUDE, bottomLatitude);
        bundle.putDouble(EXTRA_RIGHT_LONGITUDE, rightLongitude);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.nearby_tram_stations_fragment;
    }

    @Override
    protected void onPresentersAttached() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseInjectActivity) getActivity()).setTitleRes(R.string.title_tram_station_nearby_stops);

        // The header row stays hidden until stations arrive.
        lyRootNearTramStation.setVisibility(View.GONE);
        selectedStationView = null;
        initialCameraMove = true;
        // The two included corners give the smallest box around both. For example, top 52.1 and
        // left 4.2 with bottom 51.9 and right 4.5 span latitude 51.9 to 52.1 and longitude 4.2 to
        // 4.5. If the edges were never set, both corners are (0,0) and the box is a single point.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        boundsBuilder.include(new LatLng(topLatitude, leftLongitude));
        boundsBuilder.include(new LatLng(bottomLatitude, rightLongitude));
        stationBounds = boundsBuilder.build();

        // Long line lists are cut to one line that ends in an ellipsis.
        stationLines.setMaxLines(1);
        stationLines.setEllipsize(TextUtils.TruncateAt.END);

        adapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
        adapter.withSelectable(true);
        // A row tap keeps the row view for the transition, then asks the presenter to open that
        // station. Returning true marks the click as handled.
        adapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<NearTramStationViewModel>() {
            @Override
            public boolean onClick(View view, IAdapter<NearTramStationViewModel> iAdapter,
                             NearTramStationViewModel item, int position) {
                selectedStationView = view;
                presenter.attachView(NearbyTramStationFragment.this);
                presenter.showTramStation(item);
                return true;
            }
        });
        rvNearstations.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvNearstations.setAdapter(adapter);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    // Dragging hides the header row. When adapter.getItemCount() is 0 the sheet snaps back to
                    // collapsed, so an empty list cannot be pulled open.
                    case BottomSheetBehavior.STATE_DRAGGING:
                        lyRootNearTramStation.setVisibility(View.GONE);
                        if (adapter.getItemCount() == 0) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                        break;
                    // At rest in the collapsed state, the header shows when the list has items and
                    // the empty message shows otherwise.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (adapter.getItemCount() > 0) {
                            lyRootNearTramStation.setVisibility(View.VISIBLE);
                            emptyTramStations.setVisibility(View.GONE);
                        } else {
                            lyRootNearTramStation.setVisibility(View.GONE);
                            emptyTramStations.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        // A tap toggles the sheet. An expanded sheet collapses and restores the header or the
        // empty message. Otherwise the header hides and the sheet expands only when adapter.getAdapterItemCount() is
        // above 0.
        bottomSheetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    if (adapter.getItemCount() > 0) {
                        lyRootNearTramStation.setVisibility(View.VISIBLE);
                        emptyTramStations.setVisibility(View.GONE);
                    } else {
                        lyRootNearTramStation.setVisibility(View.GONE);
                        emptyTramStations.setVisibility(View.VISIBLE);
                    }
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    lyRootNearTramStation.setVisibility(View.GONE);
                    if (adapter.getAdapterItemCount() > 0) {
                        emptyTramStations.setVisibility(View.GONE);
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            }
        });
        // map is only set in onMapReady, so taps before then do nothing.
        fabLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null) {
                    moveToCurrentLocation();
                }
            }
        });

        fusedLocationClient = LocationServices.a(getActivity());
        // Gives the distance text and the location failure paths a point to use before any
        // location fix arrives.
        userLatitude = stationBounds.a().a;
        userLongitude = stationBounds.a().b;
        // load google map
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        } else {
            // The map loads from the permission callbacks below, and onMapReady then zooms at
            // once.
            pendingLocationZoom = true;
            Dexter.withActivity(getActivity())
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(new CompositePermissionListener(
                            new PermissionListener() {
                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response) {
                                    ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(NearbyTramStationFragment.this);
                                }

                                // The map loads after a denial as well. zoomToStations and
                                // moveToCurrentLocation check the permission again, so without it
                                // only the station box is framed.
                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {
                                    ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(NearbyTramStationFragment.this);
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                    // Goes straight on to the system prompt without showing a
                                    // rationale.
                                    token.continuePermissionRequest();
                                }
                            }))
                    .check();
        }
    }

    /**
     * Without the permission this does nothing. With it, a successful fix updates the user point
     * (a null fix keeps the old one), and both success and failure hand map.b a zoom-15 update on
     * the stored user point.
     */
    private void moveToCurrentLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.a()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // Logic to handle location object
                            updateUserLocation(location);
                            if (map != null) {
                                map.b(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(userLatitude, userLongitude),
                                        15));
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (map != null) {
                                map.b(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(userLatitude, userLongitude),
                                        15));
                            }
                        }
                    });
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        presenter.attachView(this);
        map = googleMap;
        map.getUiSettings().b(false);
        // Checked again because the map also loads after a denial.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.a(true);
        }
        googleMap.getUiSettings().a(false);
        // Initialize the manager with the context and the map.
        clusterManager = new ClusterManager<>(getActivity(),
                map);
        // Markers are drawn by NearTramStationClusterRenderer on the same map and manager.
        clusterManager.setRenderer(new NearTramStationClusterRenderer(getActivity(), map, clusterManager));
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<NearTramStationViewModel>() {
            @Override
            public boolean onClusterItemClick(NearTramStationViewModel clusterItem) {
                // Marker taps pass false, so the distance text keeps the value from the last list
                // update.
                showStationInfo(clusterItem, false);
                // Scrolls the list so the tapped station's row sits at the top.
                int position = adapter.getAdapterPosition(clusterItem);
                ((LinearLayoutManager) rvNearstations.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                // getInfoWindow reads this field to fill the info window for this marker.
                selectedStation = clusterItem;
                // Returning false leaves the event unconsumed, so the map's default marker
                // handling still runs.
                return false;
            }
        });
        clusterManager.setOnClusterItemInfoWindowClickListener(new ClusterManager.OnClusterItemInfoWindowClickListener<NearTramStationViewModel>() {
            @Override
            public void onClusterItemInfoWindowClick(NearTramStationViewModel clusterItem) {
                // Clearing the row view makes showNearTramStation start the activity without a
                // shared-element transition.
                selectedStationView = null;
                presenter.attachView(NearbyTramStationFragment.this);
                presenter.showTramStation(clusterItem);
            }
        });

        clusterManager.a(false);
        map.setOnCameraIdleListener(clusterManager);
        // Point the map's listeners at the listeners implemented by the cluster
        // manager.
        map.a((GoogleMap.OnMarkerClickListener) clusterManager);
        map.setInfoWindowAdapter(clusterManager.d());
        map.a((GoogleMap.OnInfoWindowClickListener) clusterManager);
        // The last listener set is the one that stays, so camera-idle events reach this fragment's
        // onCameraIdle.
        map.setOnCameraIdleListener(this);

        clusterManager.b().a(this);
        // Runs the zoom as soon as the map is ready when the permission had to be requested; the
        // first camera-idle event calls zoomToStations again.
        if (pendingLocationZoom) zoomToStations();
    }

    @Override
    public void showLoading() {
        pgLoadStations.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pgLoadStations.setVisibility(View.GONE);
    }

    @Override
    public void showNearTramStation(NearTramStationViewModel tramStation) {
        Intent intent = TramStationActivity.createIntent(getActivity(), tramStation.getId(), tramStation.getName(),
         tramStation.getCode(), tramStation.getLatitude(), tramStation.getLongitude(), tramStation.getColor());
       // The transition pairs the row's code view and name view with their own transition names,
       // so both must be set in the row layout.
       if (selectedStationView != null) {
           View imageViewCode = selectedStationView.findViewById(R.id.tram_station_code);
           View textViewName = selectedStationView.findViewById(R.id.tram_station_name);
           Pair<View, String> p1 = Pair.create(imageViewCode,
                   ViewCompat.getTransitionName(imageViewCode));

           Pair<View, String> p2 = Pair.create(textViewName,
                   ViewCompat.getTransitionName(textViewName));
           ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p1, p2);
           startActivity(intent, options.toBundle());
       } else {
           startActivity(intent);
       }

    }

    @Override
    public void showNearTramStations(List<NearTramStationViewModel> tramStations) {
        // Items already held by the cluster manager are compared with the new list using contains,
        // so equality of the view model decides what counts as the same station. For example, held
        // {A, B} and new [B, C] send A to clusterManager.b and C to clusterManager.a, while an
        // empty holding passes the whole list to addItems.
        Collection<NearTramStationViewModel> allClusters = clusterManager.e().a();
        if (allClusters.size() > 0) {
            for (NearTramStationViewModel clusterItem: allClusters) {
                if (!tramStations.contains(clusterItem)) clusterManager.b(clusterItem);
            }

            for (NearTramStationViewModel tramStation : tramStations) {
                if (!allClusters.contains(tramStation)) clusterManager.a(tramStation);
            }
        } else
            clusterManager.addItems(tramStations);

        // The first station fills the header with a fresh distance; an empty result shows the
        // empty message instead.
        if (tramStations.size() > 0) {
            showStationInfo(tramStations.get(0), true);
            emptyTramStations.setVisibility(View.GONE);
            lyRootNearTramStation.setVisibility(View.VISIBLE);
        } else {
            lyRootNearTramStation.setVisibility(View.GONE);
            emptyTramStations.setVisibility(View.VISIBLE);
        }

        // update bottom dialog heigth
        int height = (int) getResources().getDimension(R.dimen.height_bottom_sheet_default);
        // The peek height is reset on every update to the default sheet height.
        bottomSheetBehavior.setPeekHeight(height);
        clusterManager.f();

        // The list is replaced last, after the markers and the header.
        adapter.set(tramStations);
    }

    private void showStationInfo(NearTramStationViewModel clusterItem, boolean updateLatLang) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; a null
        // color falls back to colorPrimary.
        if (clusterItem.getColor() != null) {
            stationCodeContainer.getBackground().setColorFilter(Color.parseColor(clusterItem.getColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            stationCodeContainer.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        }
        stationName.setText(clusterItem.getName());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < clusterItem.getLines().size(); i++) {
            sb.append(clusterItem.getLines().get(i).getLineNumber());
            sb.append("  ");
        }
        // trimToSize only shrinks the buffer's capacity; the text is left as it is.
        sb.trimToSize();
        stationLines.setText(sb.toString());
        // The distance runs from the stored user point to the station, formatted by
        // MarkerBitmapFactory.
        if (updateLatLang) {
            stationDistance.setText(MarkerBitmapFactory.formatDistance(GeoMath.distanceMeters(userLatitude, userLongitude,
                    clusterItem.getLatitude(), clusterItem.getLongitude())));
        }
    }

    private void updateUserLocation(Location location) {
        // A null fix leaves the previous point in place.
        if (location != null) {
            userLatitude = location.getLatitude();
            userLongitude = location.getLongitude();
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated without a parent and kept for reuse, so each call overwrites the last station's
        // contents.
        if (markerView == null) {
            markerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tram_station, null);
        }
        View stationCodeContainer = markerView.findViewById(R.id.station_code_container);
        TextView stationName = markerView.findViewById(R.id.tram_station_name);
        TextView stationLines = markerView.findViewById(R.id.tram_station_lines);
        // Depends on a marker tap having set selectedStation first.
        NearTramStationViewModel selected = selectedStation;
        if (selected.getColor() != null) {
            stationCodeContainer.getBackground().setColorFilter(Color.parseColor(selected.getColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            // Unlike the header, a station without a color clears the filter here instead of using
            // colorPrimary.
            stationCodeContainer.getBackground().clearColorFilter();
        }

        stationName.setText(selected.getName());
        // flatten selected station lines number to one string

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selected.getLines().size(); i++) {
            sb.append(selected.getLines().get(i).getLineNumber());
            sb.append("  ");
        }
        sb.trimToSize();
        stationLines.setText(sb.toString());
        return markerView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow always returns a view, so the map does not use this method's contents.
        return null;
    }

    @Override
    public void onCameraIdle() {
        CameraPosition cameraPosition = map.a();
        // The first idle event follows the map's own start, so it frames the stations instead of
        // loading around the default camera.
        if (initialCameraMove) {
            initialCameraMove = false;
            zoomToStations();
        } else {
            // Later idle events move the user point to the camera position and reload the
            // stations, so distances are measured from the map's position.
            if (cameraPosition != null) {
                userLatitude = cameraPosition.a.a;
                userLongitude = cameraPosition.a.b;
                presenter.attachView(this);
                presenter.loadNearTramStations(cameraPosition.a.a, cameraPosition.a.b);
            }
        }

    }

    /**
     * With the permission, both the success and failure paths test the user point with
     * stationBounds.a. On false, map.a gets a bounds update with padding_routes_map padding;
     * otherwise map.b gets a zoom-16 update on the user point.
     */
    protected void zoomToStations() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.a()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // The fix can arrive after the fragment has been detached, and
                            // getResources would then throw.
                            if (!isAdded()) return;
                            // Logic to handle location object
                            updateUserLocation(location);
                            if (!stationBounds.a(new LatLng(userLatitude, userLongitude))) {
                                map.a(CameraUpdateFactory.newLatLngBounds(stationBounds, (int) getResources().getDimension(R.dimen.padding_routes_map)));
                            } else {
                                map.b(CameraUpdateFactory.newLatLngZoom(
                                        new LatLng(userLatitude, userLongitude),
                                        16));
                            }
                        }
                    })
            .addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (!isAdded()) return;
                    if (!stationBounds.a(new LatLng(userLatitude, userLongitude))) {
                        map.a(CameraUpdateFactory.newLatLngBounds(stationBounds, (int) getResources().getDimension(R.dimen.padding_routes_map)));
                    } else {
                        map.b(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(userLatitude, userLongitude),
                                16));
                    }
                }
            });
        } else {
            // Without the permission, the whole station box is always framed.
            map.a(CameraUpdateFactory.newLatLngBounds(stationBounds, (int) getResources().getDimension(R.dimen.padding_routes_map)));
        }
    }

    @Override
    protected void onPostInflate(Bundle arguments) {
        // Reads the bounds under the same keys newInstance writes. Without arguments the four
        // fields are left as they are.
        if (arguments != null) {
            leftLongitude = arguments.getDouble(EXTRA_LEFT_LONGITUDE);
            rightLongitude = arguments.getDouble(EXTRA_RIGHT_LONGITUDE);
            topLatitude = arguments.getDouble(EXTRA_TOP_LATITUDE);
            bottomLatitude = arguments.getDouble(EXTRA_BOTTOM_LATITUDE);
        }
    }
}
