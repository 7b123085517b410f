/*
 * Shows one transit stop, whose coordinates and transport type come from the fragment arguments,
 * either on a map with a single marker or as a street-level panorama at the same point.
 * onCreateView restores the chosen mode and each view's saved state, then calls showMap or
 * showStreetView. The floating button switches between the two through setupViewToggle.
 * selectedMode is the shared state: both show methods set it, the toggle reads it, and
 * onSaveInstanceState stores it so a recreated fragment opens in the same view.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.util.MarkerBitmaps;

public class LocationFragment extends BaseFragment {

    /**
     * These are the values selectedMode holds; any other value makes onCreateView and the toggle
     * do nothing.
     */
    private static final int MODE_MAP = 1;
    private static final int MODE_STREET_VIEW = 2;

    private String transportType;
    /**
     * Starts as MODE_MAP, so a fresh fragment with no saved state opens on the map.
     */
    public int selectedMode=MODE_MAP;
    @BindView(R.id.street_view_panorama)
    StreetViewPanoramaView streetViewPanoramaView;
    @BindView(R.id.map)
    MapView mapView;
    /**
     * Filled from the arguments in onPostInflate; both stay 0.0 if the fragment has no arguments.
     */
    private double stopLatitude;
    private double stopLongitude;
    @BindView(R.id.fab_change_view)
    FloatingActionButton fabChangeView;

    @Override
    protected int getLayoutResId() {
        return R.layout.bus_stop_location_fragment;
    }

    @Override
    protected void onPostInflate(Bundle arguments) {
        // The keys are the same ones newInstance writes into the arguments.
        if (arguments !=null) {
            stopLatitude = arguments.getDouble("stop_latitude");
            stopLongitude = arguments.getDouble("stop_longitude");
            transportType = arguments.getString("transport_type");
        }
    }

    @Override
    protected void onPresentersAttached() {}

    /**
     * Puts the values into the arguments bundle, which the framework keeps across fragment
     * recreation.
     */
    public static LocationFragment newInstance(String transportType, double stopLatitude, double stopLongitude) {
        LocationFragment fragment = new LocationFragment();
        Bundle args = new Bundle();
        args.putString("transport_type", transportType);
        args.putDouble("stop_latitude", stopLatitude);
        args.putDouble("stop_longitude", stopLongitude);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be bound when it
        // returns.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Stays null on first creation. On restore it is the nested bundle that
        // onSaveInstanceState wrote, while the panorama gets the whole saved bundle.
        Bundle mapViewSavedInstanceState=null;
        if(savedInstanceState !=null) {
            // Falls back to MODE_MAP when the key is absent.
            selectedMode=savedInstanceState.getInt("selected_mode",MODE_MAP);
            mapViewSavedInstanceState=savedInstanceState.getBundle("MapViewBundleKey");
        }

        streetViewPanoramaView.a(savedInstanceState);
        mapView.a(mapViewSavedInstanceState);

        // Rebuilds the visible view for the restored mode. For example, after a rotation in street
        // view, selectedMode is 2 and showStreetView runs.
        switch(selectedMode){
            case MODE_MAP:
                showMap();
                break;
            case MODE_STREET_VIEW:
                showStreetView();
                break;
            default:
                break;
        }

        // Each tap goes through setupViewToggle, which reads selectedMode only when the hide
        // animation has finished.
        fabChangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupViewToggle(fabChangeView);
            }
        });

        return inflate;
    }

    /**
     * Hides the panorama and shows the map. The registered OnMapReadyCallback then adds a marker
     * at the stop and centres the camera on it.
     */
    public void showMap(){
        selectedMode=MODE_MAP;
        streetViewPanoramaView.setVisibility(View.GONE);
        mapView.setVisibility(View.VISIBLE);
        mapView.a(new com.google.android.gms.maps.OnMapReadyCallback() {
            @Override
            public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
                // Stays null for any transport type other than the four handled below.
                com.google.android.gms.maps.model.BitmapDescriptor bitmapDescriptor = null;
                // subway and tram stops share the same marker icon
                switch (transportType) {
                    case "bus":
                        bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(MarkerBitmaps.getBusMarkerBitmap(getActivity()));
                        break;
                    case "bike":
                        bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(MarkerBitmaps.getBikeMarkerBitmap(getActivity()));
                        break;
                    case "subway":
                        bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(MarkerBitmaps.getRailMarkerBitmap(getActivity()));
                        break;
                    case "tram":
                        bitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(MarkerBitmaps.getRailMarkerBitmap(getActivity()));
                        break;
                }
                googleMap.getUiSettings().b(false);
                googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                        .position(new com.google.android.gms.maps.model.LatLng(stopLatitude, stopLongitude))
                        .icon(bitmapDescriptor));
                // Centres the camera on the stop at zoom level 16.
                googleMap.a(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new com.google.android.gms.maps.model.LatLng(stopLatitude, stopLongitude), 16f));
            }
        });
    }

    /**
     * Hides the map and shows the panorama. The callback passes the stop's LatLng to the panorama
     * object it receives.
     */
    public void showStreetView(){
        selectedMode=MODE_STREET_VIEW;

        mapView.setVisibility(View.GONE);
        streetViewPanoramaView.setVisibility(View.VISIBLE);

        streetViewPanoramaView.a(new com.google.android.gms.maps.f() {
            @Override
            public void a(com.google.android.gms.maps.i panorama) {
                panorama.a(new com.google.android.gms.maps.model.LatLng(stopLatitude, stopLongitude));
            }
        });
    }

    /**
     * The button animates out first. Only once it is hidden do the icon and mode change, and then
     * it is shown again. Leaving map mode sets the map drawable, so the icon always shows the view
     * that the next tap returns to.
     */
    public void setupViewToggle(final FloatingActionButton fab){
        fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onHidden(FloatingActionButton fab) {

                switch (selectedMode){
                    case MODE_MAP:
                        fab.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_map_white_24dp));
                        showStreetView();
                        break;
                    case MODE_STREET_VIEW:
                        fab.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_panorama_wide_angle_white_24dp));
                        showMap();
                        break;
                    default:
                        break;
                }

                fab.show();
            }
        });
    }

    /**
     * Of the two views, only mapView gets calls from onStart and onStop. Both get calls from
     * onResume, onPause, onDestroy and onLowMemory, in the order shown relative to the super call.
     */
    @Override
    public void onStart() {
        super.onStart();
        mapView.c();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.d();
    }

    @Override
    public void onDestroy() {
        mapView.e();
        super.onDestroy();
        streetViewPanoramaView.c();
    }

    @Override
    public void onResume() {
        mapView.a();
        super.onResume();
        streetViewPanoramaView.a();
    }

    @Override
    public void onPause() {
        mapView.b();
        super.onPause();
        streetViewPanoramaView.b();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        streetViewPanoramaView.d();
        mapView.f();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        streetViewPanoramaView.b(outState);
        // Read back in onCreateView so a recreated fragment reopens in the same view.
        outState.putInt("selected_mode",selectedMode);

        // Map state lives in its own nested bundle under "MapViewBundleKey", reused if already
        // present. It matches the key onCreateView reads, while the panorama is handed outState
        // itself.
        Bundle mapViewBundle = outState.getBundle("MapViewBundleKey");
        if(mapViewBundle ==null){
            mapViewBundle =new Bundle();
            outState.putBundle("MapViewBundleKey", mapViewBundle);
        }
        mapView.b(mapViewBundle);
    }
}
