/*
 * Sets up each nearby tram station as its own map marker, with no clustering, choosing the icon
 * from the item's color value. Icons are built once per color and then reused from a map kept for
 * as long as the renderer lives.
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
import com.alnoria.android.transitfy.ui.model.tram.NearTramStationViewModel;

import java.util.HashMap;
import java.util.Map;

public class NearTramStationClusterRenderer extends DefaultClusterRenderer<NearTramStationViewModel> {

    private Map<String, BitmapDescriptor> iconCache = new HashMap<>();

    private Context context;

    public NearTramStationClusterRenderer(Context context, GoogleMap map, ClusterManager<NearTramStationViewModel> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<NearTramStationViewModel> cluster) {
        // Returning false for every cluster keeps each station as a separate marker at any zoom
        // level.
        return false;
    }

    @Override
    protected void onBeforeClusterItemRendered(NearTramStationViewModel item, MarkerOptions markerOptions) {
        String routeId = item.getColor();
        // When the color is null the default tram marker is built and stored under the null key;
        // for example, three stations without a color trigger one build and two cache hits.
        if(!iconCache.containsKey(routeId)) {
            BitmapDescriptor markerIcon = item.getColor() != null ? BitmapDescriptorFactory.fromBitmap(MarkerBitmapFactory.createTramStationMarker(context, item.getColor())) : BitmapDescriptorFactory.fromBitmap(MarkerBitmapFactory.createDefaultTramStationMarker(context));
            iconCache.put(routeId, markerIcon);
        }
        BitmapDescriptor markerIcon = iconCache.get(routeId);
        markerOptions.position(new LatLng(item.getLatitude(), item.getLongitude())).icon(markerIcon);

    }

}
