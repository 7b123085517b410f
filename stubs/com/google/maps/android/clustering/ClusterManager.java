// Stand-in for android-maps-utils' com.google.maps.android.clustering.ClusterManager (clustering needs
// a Google Maps GoogleMap): keeps the items in its Algorithm; cluster() groups them for the camera's
// zoom and has the renderer (a DefaultClusterRenderer) draw them as markers in its marker collection,
// synchronously. As the map's marker click / info window click listener it passes taps on to the
// MarkerManager, whose collections lead to the item listeners; as camera-idle listener it re-clusters
// when the zoom changed. Obfuscated names kept because the callers know only them: a(boolean) =
// setAnimation, a(T) = addItem, b(T) = removeItem, b() = getMarkerCollection, d() = getMarkerManager,
// e() = getAlgorithm, f() = cluster.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.GridBasedAlgorithm;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.Collection;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterItemInfoWindowClickListener<T extends ClusterItem> {
        void onClusterItemInfoWindowClick(T item);
    }

    private final GoogleMap map;
    private final MarkerManager markerManager;
    private final MarkerManager.Collection markers;
    private final MarkerManager.Collection clusterMarkers;
    private final Algorithm<T> algorithm = new GridBasedAlgorithm<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> itemClickListener;
    private OnClusterItemInfoWindowClickListener<T> itemInfoWindowClickListener;
    private boolean animate = true;
    private float renderedZoom = Float.NaN;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.markerManager = new MarkerManager(map);
        this.markers = markerManager.newCollection();
        this.clusterMarkers = markerManager.newCollection();
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
        renderer.onAdd();
    }

    public void setRenderer(DefaultClusterRenderer<T> newRenderer) {
        renderer.onRemove();
        markers.clear();
        clusterMarkers.clear();
        renderer = newRenderer;
        renderer.setOnClusterItemClickListener(itemClickListener);
        renderer.setOnClusterItemInfoWindowClickListener(itemInfoWindowClickListener);
        renderer.onAdd();
        f();
    }

    public DefaultClusterRenderer<T> getRenderer() {
        return renderer;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
        renderer.setOnClusterItemClickListener(listener);
    }

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) {
        itemInfoWindowClickListener = listener;
        renderer.setOnClusterItemInfoWindowClickListener(listener);
    }

    /** setAnimation (rendering is immediate; the flag is only kept). */
    public void a(boolean animate) {
        this.animate = animate;
    }

    public boolean isAnimation() {
        return animate;
    }

    /** addItem. */
    public void a(T item) {
        algorithm.addItem(item);
    }

    public void addItems(Collection<T> items) {
        algorithm.addItems(items);
    }

    /** removeItem. */
    public void b(T item) {
        algorithm.removeItem(item);
    }

    public void clearItems() {
        algorithm.clearItems();
    }

    /** getMarkerCollection: the collection holding the item markers. */
    public MarkerManager.Collection b() {
        return markers;
    }

    public MarkerManager.Collection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    /** getMarkerManager. */
    public MarkerManager d() {
        return markerManager;
    }

    /** getAlgorithm. */
    public Algorithm<T> e() {
        return algorithm;
    }

    /** cluster: groups the items for the current zoom and redraws them. */
    public void f() {
        renderedZoom = map.a().zoom;
        renderer.onClustersChanged(algorithm.getClusters(renderedZoom));
    }

    @Override
    public void onCameraIdle() {
        if (map.a().zoom != renderedZoom) {
            f();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return markerManager.onMarkerClick(marker);
    }

    /** onInfoWindowClick. */
    @Override
    public void c(Marker marker) {
        markerManager.c(marker);
    }
}
