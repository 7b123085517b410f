// Stand-in for android-maps-utils' com.google.maps.android.clustering.ClusterItem (clustering needs a
// Google Maps GoogleMap): an item the ClusterManager places on the map.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
