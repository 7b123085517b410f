// Stand-in for android-maps-utils' com.google.maps.android.clustering.view.DefaultClusterRenderer
// (clustering needs a Google Maps GoogleMap): draws the clusters the ClusterManager hands it. A
// cluster for which shouldRenderAsCluster is true (by default: 4 items or more) becomes one marker in
// the manager's cluster collection; otherwise each item becomes a marker in the manager's marker
// collection (title/snippet from the item, then onBeforeClusterItemRendered may change the options,
// then onClusterItemRendered sees the marker). Every call redraws all markers. Taps on item markers
// go to the item click / info window click listeners.
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> {

    private static final int MIN_CLUSTER_SIZE = 4;

    private final ClusterManager<T> clusterManager;
    private final Map<Marker, T> markerToItem = new HashMap<>();
    private final Map<T, Marker> itemToMarker = new HashMap<>();
    private final Map<Marker, Cluster<T>> markerToCluster = new HashMap<>();
    private ClusterManager.OnClusterItemClickListener<T> itemClickListener;
    private ClusterManager.OnClusterItemInfoWindowClickListener<T> itemInfoWindowClickListener;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.clusterManager = clusterManager;
    }

    /** Called by the ClusterManager when this renderer starts drawing: hooks the marker taps. */
    public void onAdd() {
        clusterManager.b().setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                T item = markerToItem.get(marker);
                return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
            }
        });
        clusterManager.b().setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void c(Marker marker) {
                T item = markerToItem.get(marker);
                if (item != null && itemInfoWindowClickListener != null) {
                    itemInfoWindowClickListener.onClusterItemInfoWindowClick(item);
                }
            }
        });
    }

    /** Called by the ClusterManager when another renderer takes over. */
    public void onRemove() {
        clusterManager.b().setOnMarkerClickListener(null);
        clusterManager.b().setOnInfoWindowClickListener(null);
    }

    public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<T> listener) {
        itemInfoWindowClickListener = listener;
    }

    /** Replaces every marker drawn before by markers for these clusters. */
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        clusterManager.b().clear();
        clusterManager.getClusterMarkerCollection().clear();
        markerToItem.clear();
        itemToMarker.clear();
        markerToCluster.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition())
                        .title(String.valueOf(cluster.getSize()));
                onBeforeClusterRendered(cluster, options);
                Marker marker = clusterManager.getClusterMarkerCollection().addMarker(options);
                markerToCluster.put(marker, cluster);
                onClusterRendered(cluster, marker);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition())
                            .title(item.getTitle()).snippet(item.getSnippet());
                    onBeforeClusterItemRendered(item, options);
                    Marker marker = clusterManager.b().addMarker(options);
                    markerToItem.put(marker, item);
                    itemToMarker.put(item, marker);
                    onClusterItemRendered(item, marker);
                }
            }
        }
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    }

    protected void onClusterRendered(Cluster<T> cluster, Marker marker) {
    }

    /** The item drawn as this marker, or null. */
    public T getClusterItem(Marker marker) {
        return markerToItem.get(marker);
    }

    /** The marker drawn for this item, or null. */
    public Marker getMarker(T item) {
        return itemToMarker.get(item);
    }

    /** The cluster drawn as this marker, or null. */
    public Cluster<T> getCluster(Marker marker) {
        return markerToCluster.get(marker);
    }
}
