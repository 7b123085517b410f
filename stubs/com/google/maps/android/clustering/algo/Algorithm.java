// Stand-in for android-maps-utils' com.google.maps.android.clustering.algo.Algorithm (clustering needs
// a Google Maps GoogleMap): keeps the items and groups them into clusters for a zoom. a() is the
// obfuscated getItems the callers use; it returns a copy, so callers may remove items while going
// through it.
package com.google.maps.android.clustering.algo;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Collection;
import java.util.Set;

public interface Algorithm<T extends ClusterItem> {

    void addItem(T item);

    void addItems(Collection<T> items);

    void removeItem(T item);

    void clearItems();

    Set<? extends Cluster<T>> getClusters(double zoom);

    /** getItems. */
    Collection<T> a();
}
