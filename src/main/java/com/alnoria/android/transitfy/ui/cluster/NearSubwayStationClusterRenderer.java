/*
 * Sets up each nearby subway station as its own map marker, with no clustering, and chooses the
 * icon from the item's color value. One descriptor per color is built on first use and kept for as
 * long as the renderer lives, so the cache grows with the number of distinct colors seen.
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
import com.alnoria.android.transitfy.ui.model.subway.NearSubwayStationViewModel;

import java.util.HashMap;
import java.util.Map;

public class NearSubwayStationClusterRenderer extends DefaultClusterRenderer<NearSubwayStationViewModel> {

    private Map<String, BitmapDescriptor> iconCache = new HashMap<>();

    private Context context;

    public NearSubwayStationClusterRenderer(Context context, GoogleMap googleMap, ClusterManager<NearSubwayStationViewModel> clusterManager) {
        super(context, googleMap, clusterManager);
        this.context = context;
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<NearSubwayStationViewModel> cluster) {
        // Returning false for every cluster means stations are never grouped, whatever their
        // density on screen.
        return false;
    }

    @Override
    protected void onBeforeClusterItemRendered(NearSubwayStationViewModel item, MarkerOptions markerOptions) {
        String routeId = item.getColor();
        // A missing color builds the default subway marker instead of a colored one; it is cached
        // under the null key, so stations without a color all share that single icon.
        if(!iconCache.containsKey(routeId)) {
            BitmapDescriptor markerIcon = item.getColor() != null ? BitmapDescriptorFactory.fromBitmap(MarkerBitmapFactory.createSubwayStationMarker(context, item.getColor())) : BitmapDescriptorFactory.fromBitmap(MarkerBitmapFactory.createDefaultSubwayStationMarker(context));
            iconCache.put(routeId, markerIcon);
        }
        BitmapDescriptor markerIcon = iconCache.get(routeId);
        markerOptions.position(new LatLng(item.getLatitude(), item.getLongitude())).icon(markerIcon);

    }

}
