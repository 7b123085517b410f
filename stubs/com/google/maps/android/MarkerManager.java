// Stand-in for android-maps-utils' com.google.maps.android.MarkerManager (needs a Google Maps
// GoogleMap): splits a map's markers into Collections, each with its own info window adapter and
// click listeners. Set as the map's adapter/listener, it passes each call on to the Collection that
// owns the marker. Collection.a(InfoWindowAdapter) is the obfuscated setOnInfoWindowAdapter the
// callers use.
package com.google.maps.android;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MarkerManager implements GoogleMap.InfoWindowAdapter, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener {

    private final GoogleMap map;
    private final Map<Marker, Collection> owners = new HashMap<>();

    public MarkerManager(GoogleMap map) {
        this.map = map;
    }

    public Collection newCollection() {
        return new Collection();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        Collection owner = owners.get(marker);
        if (owner != null && owner.infoWindowAdapter != null) {
            return owner.infoWindowAdapter.getInfoWindow(marker);
        }
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        Collection owner = owners.get(marker);
        if (owner != null && owner.infoWindowAdapter != null) {
            return owner.infoWindowAdapter.getInfoContents(marker);
        }
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Collection owner = owners.get(marker);
        if (owner != null && owner.markerClickListener != null) {
            return owner.markerClickListener.onMarkerClick(marker);
        }
        return false;
    }

    /** onInfoWindowClick. */
    @Override
    public void c(Marker marker) {
        Collection owner = owners.get(marker);
        if (owner != null && owner.infoWindowClickListener != null) {
            owner.infoWindowClickListener.c(marker);
        }
    }

    public class Collection {

        private final Set<Marker> markers = new LinkedHashSet<>();
        private GoogleMap.InfoWindowAdapter infoWindowAdapter;
        private GoogleMap.OnMarkerClickListener markerClickListener;
        private GoogleMap.OnInfoWindowClickListener infoWindowClickListener;

        public Marker addMarker(MarkerOptions options) {
            Marker marker = map.addMarker(options);
            markers.add(marker);
            owners.put(marker, this);
            return marker;
        }

        public boolean remove(Marker marker) {
            if (!markers.remove(marker)) {
                return false;
            }
            owners.remove(marker);
            marker.remove();
            return true;
        }

        public void clear() {
            for (Marker marker : new ArrayList<>(markers)) {
                remove(marker);
            }
        }

        public java.util.Collection<Marker> getMarkers() {
            // This stub returns a copy made at the call, so later adds and removes do not show in
            // it; the library instead returns an unmodifiable view of the collection's live marker
            // set.
            return new ArrayList<>(markers);
        }

        /** setOnInfoWindowAdapter. */
        public void a(GoogleMap.InfoWindowAdapter adapter) {
            infoWindowAdapter = adapter;
        }

        public void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
            markerClickListener = listener;
        }

        public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
            infoWindowClickListener = listener;
        }
    }
}
