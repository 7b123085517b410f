// Stand-in for android-maps-utils' com.google.maps.android.clustering.algo.GridBasedAlgorithm
// (clustering needs a Google Maps GoogleMap): keeps the items in insertion order (equal items once)
// and groups them by square grid cells about 100 screen pixels wide at the given zoom; a cluster sits
// at the mean position of its items.
package com.google.maps.android.clustering.algo;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GridBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {

    private static final double GRID_SIZE_PX = 100.0;

    private final Set<T> items = new LinkedHashSet<>();

    @Override
    public void addItem(T item) {
        items.add(item);
    }

    @Override
    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    @Override
    public void removeItem(T item) {
        items.remove(item);
    }

    @Override
    public void clearItems() {
        items.clear();
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(double zoom) {
        double cellDegrees = 360.0 / (256.0 * Math.pow(2, zoom)) * GRID_SIZE_PX;
        Map<String, List<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            String key = (long) Math.floor(p.a / cellDegrees) + ":" + (long) Math.floor(p.b / cellDegrees);
            List<T> cell = cells.get(key);
            if (cell == null) {
                cell = new ArrayList<>();
                cells.put(key, cell);
            }
            cell.add(item);
        }
        Set<StaticCluster<T>> clusters = new LinkedHashSet<>();
        for (List<T> cell : cells.values()) {
            double lat = 0;
            double lng = 0;
            for (T item : cell) {
                lat += item.getPosition().a;
                lng += item.getPosition().b;
            }
            StaticCluster<T> cluster = new StaticCluster<>(new LatLng(lat / cell.size(), lng / cell.size()));
            for (T item : cell) {
                cluster.add(item);
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    /** getItems: a copy of the items. */
    @Override
    public Collection<T> a() {
        return new ArrayList<>(items);
    }
}
