// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (play-services-maps needs Google
// Play services): an in-memory map. It keeps its markers, polylines, camera position, UI settings,
// my-location flag, info window adapter and listeners, and calls the listeners: camera updates are
// applied at once and the camera-idle listener is then called from the main Looper (once per burst
// of moves, and once after the map is first handed out, as the real map does after loading).
// Obfuscated names kept because the callers know only them: a(CameraUpdate) = moveCamera,
// b(CameraUpdate) = animateCamera, a() = getCameraPosition, a(boolean) = setMyLocationEnabled,
// a(OnMarkerClickListener) = setOnMarkerClickListener, a(OnInfoWindowClickListener) =
// setOnInfoWindowClickListener, OnInfoWindowClickListener.c(Marker) = onInfoWindowClick.
// Test helpers (not in the real API): getMarkers, getPolylines, performMarkerClick,
// performInfoWindowClick, performCameraIdle, getInfoWindowMarker, getInfoWindowView, ...
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        /** onInfoWindowClick. */
        void c(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private Marker infoWindowMarker;
    private View infoWindowView;
    private int width;
    private int height;
    private boolean loaded;
    private boolean idlePending;
    private Handler mainHandler;

    public GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes all markers and polylines. */
    public void clear() {
        markers.clear();
        polylines.clear();
        hideInfoWindow();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** moveCamera. */
    public void a(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition, width, height);
        scheduleCameraIdle();
    }

    /** animateCamera: the move is applied at once, as with moveCamera. */
    public void b(CameraUpdate update) {
        a(update);
    }

    /** getCameraPosition. */
    public CameraPosition a() {
        return cameraPosition;
    }

    /** setMyLocationEnabled. */
    public void a(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    /** setOnMarkerClickListener. */
    public void a(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** setOnInfoWindowClickListener. */
    public void a(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    // ---- stand-in helpers (used by Marker, MapView, SupportMapFragment and tests) ----

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public OnCameraIdleListener getOnCameraIdleListener() {
        return onCameraIdleListener;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return onMarkerClickListener;
    }

    public OnInfoWindowClickListener getOnInfoWindowClickListener() {
        return onInfoWindowClickListener;
    }

    /** The marker whose info window is open, or null. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /** The view the info window adapter gave for the open info window (null: default window). */
    public View getInfoWindowView() {
        return infoWindowView;
    }

    /**
     * A tap on the marker: the marker click listener runs; unless it returns true, the map does
     * its default (opens the marker's info window and centres the camera on it). Returns what the
     * listener returned.
     */
    public boolean performMarkerClick(Marker marker) {
        boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
        if (!consumed && markers.contains(marker)) {
            showInfoWindow(marker);
            b(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
        return consumed;
    }

    /** A tap on the marker's info window: calls the info window click listener. */
    public void performInfoWindowClick(Marker marker) {
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.c(marker);
        }
    }

    /** Calls the camera-idle listener now. */
    public void performCameraIdle() {
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    /** Opens the marker's info window, asking the adapter for its view. */
    public void showInfoWindow(Marker marker) {
        if (!markers.contains(marker)) {
            return;
        }
        infoWindowMarker = marker;
        infoWindowView = null;
        if (infoWindowAdapter != null) {
            infoWindowView = infoWindowAdapter.getInfoWindow(marker);
            if (infoWindowView == null) {
                infoWindowView = infoWindowAdapter.getInfoContents(marker);
            }
        }
    }

    public void hideInfoWindow() {
        infoWindowMarker = null;
        infoWindowView = null;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        if (infoWindowMarker == marker) {
            hideInfoWindow();
        }
    }

    /** The size of the view showing the map, used by newLatLngBounds(bounds, padding). */
    void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    void setCameraPosition(CameraPosition position) {
        cameraPosition = position;
    }

    /** Hands the map to the callback from the main Looper; the first time, a camera idle follows. */
    void deliver(final OnMapReadyCallback callback) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(GoogleMap.this);
                if (!loaded) {
                    loaded = true;
                    scheduleCameraIdle();
                }
            }
        });
    }

    private void scheduleCameraIdle() {
        if (idlePending) {
            return;
        }
        idlePending = true;
        handler().post(new Runnable() {
            @Override
            public void run() {
                idlePending = false;
                performCameraIdle();
            }
        });
    }

    private Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
