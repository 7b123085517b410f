// Stand-in for android-maps-utils' com.google.maps.android.clustering.Cluster (clustering needs a
// Google Maps GoogleMap): a group of items near each other, with one position.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {

    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
