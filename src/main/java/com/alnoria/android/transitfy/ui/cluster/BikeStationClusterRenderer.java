/*
 * Sets up each bike station as its own map marker, never merging items into clusters, with an icon
 * built from the item's integer marker id. Each distinct id gets one bitmap descriptor, built on
 * first use and kept in a map that lives as long as the renderer and is never cleared, so stations
 * sharing an id reuse the same icon.
 */
package com.alnoria.android.transitfy.ui.cluster;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.alnoria.android.transitfy.analytics.MarkerBitmapFactory;
import com.alnoria.android.transitfy.ui.model.BikeStationViewModel;

import java.util.HashMap;
import java.util.Map;

public class BikeStationClusterRenderer extends DefaultClusterRenderer<BikeStationViewModel> {

    private Map<String, BitmapDescriptor> iconCache = new HashMap<>();

    private Context context;

    public BikeStationClusterRenderer(Context context, GoogleMap map, ClusterManager<BikeStationViewModel> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<BikeStationViewModel> cluster) {
        // Returning false for every cluster makes the library draw each item separately at any
        // zoom level.
        return false;
    }

    @Override
    protected void onBeforeClusterItemRendered(BikeStationViewModel item, MarkerOptions markerOptions) {
        int markerId = item.getMarkerId(context);
        // Only the first station seen with an id builds a bitmap; for example, two stations with
        // id 7 build it once and store it under the key "7".
        if(!iconCache.containsKey(String.valueOf(markerId))) {
            BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(MarkerBitmapFactory.createBikeStationMarker(context, markerId));
            iconCache.put(String.valueOf(markerId), markerIcon);
        }
        BitmapDescriptor markerIcon = iconCache.get(String.valueOf(markerId));
        markerOptions.position(new LatLng(item.getLatitude(), item.getLongitude())).icon(markerIcon);

    }

}
