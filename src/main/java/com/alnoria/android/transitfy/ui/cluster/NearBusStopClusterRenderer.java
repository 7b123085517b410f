/*
 * Sets up each nearby bus stop as its own map marker, with no clustering, and picks the marker
 * icon from the item's color value. Icons are cached per color for as long as the renderer lives,
 * so stops with the same color share one descriptor and its bitmap is built once.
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
import com.alnoria.android.transitfy.ui.model.NearBusStopViewModel;

import java.util.HashMap;
import java.util.Map;

public class NearBusStopClusterRenderer extends DefaultClusterRenderer<NearBusStopViewModel> {

    private Map<String, BitmapDescriptor> iconCache = new HashMap<>();

    private Context context;

    public NearBusStopClusterRenderer(Context context, GoogleMap map, ClusterManager<NearBusStopViewModel> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<NearBusStopViewModel> cluster) {
        // Returning false for every cluster makes each stop render separately at any zoom level.
        return false;
    }

    @Override
    protected void onBeforeClusterItemRendered(NearBusStopViewModel item, MarkerOptions markerOptions) {
        String routeId = item.getColor();
        // A null color is a valid HashMap key, so the first stop without a color builds the
        // default marker and caches it under null, and every later stop without a color reuses it.
        if(!iconCache.containsKey(routeId)) {
            BitmapDescriptor markerIcon = item.getColor() != null ? BitmapDescriptorFactory.fromBitmap(MarkerBitmapFactory.createBusStopMarker(context, item.getColor())) : BitmapDescriptorFactory.fromBitmap(MarkerBitmapFactory.createDefaultBusStopMarker(context));
            iconCache.put(routeId, markerIcon);
        }
        BitmapDescriptor markerIcon = iconCache.get(routeId);
        markerOptions.position(new LatLng(item.getLatitude(), item.getLongitude())).icon(markerIcon);

    }

}
