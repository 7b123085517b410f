/*
 * For each of the four stop pages, builds the page from its createIntent and switches to the
 * location tab. It then checks that the map shows one marker at the stop in its mode's colour,
 * with the camera on the stop at zoom 16, and toggles between the map and Street View and back.
 * Native graphics mode lets the marker bitmap be read pixel by pixel.
 */
package com.alnoria.android.transitfy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.fragment.LocationFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StopLocationTest extends WithServer {

    @Test
    public void theLocationTabOfEachStopPageShowsTheStopOnAMapAndInStreetView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the synced city data is needed, so the home intent that syncAndGoToCity returns is
        // ignored.
        syncAndGoToCity(pickCity(0));
        // Each stop page, and the colour of its mode's marker: bus red, bike orange, rail blue.
        Object[][] pages = {
                {BusStopActivity.createIntent(app, "VD_KRV_1002", "Market Square", "2", 45.022, 10.03, null), 0xFFD32F2F},
                {BikeStationActivity.createIntent(app, "Market Square", "2", "VD_KRV_002", 45.023, 10.031, null, null), 0xFFF57C00},
                {SubwayStationActivity.createIntent(app, "VD_KRV_S02", "Market Square", "S02", 45.021, 10.029, null), 0xFF1565C0},
                {TramStationActivity.createIntent(app, "VD_KRV_T02", "Market Square", "702", 45.024, 10.028, null), 0xFF1565C0}};
        for (Object[] page : pages) {
            Intent intent = (Intent) page[0];
            // Bus stops keep their position under stop_ keys and the other pages under station_
            // keys, so whichever key the intent has is read; 0 only applies when the key is
            // missing.
            LatLng stop = new LatLng(intent.getDoubleExtra(intent.hasExtra("stop_latitude") ? "stop_latitude" : "station_latitude", 0),
                    intent.getDoubleExtra(intent.hasExtra("stop_longitude") ? "stop_longitude" : "station_longitude", 0));
            // The class comes from the intent's component, so one loop builds every page type
            // through an unchecked cast.
            AppCompatActivity activity = Robolectric.buildActivity((Class<AppCompatActivity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            // Idling after setup and again after the tab click lets the fragment transaction run
            // before the fragment is looked up by its class's simple name as tag.
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.action_location).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View location = activity.getSupportFragmentManager().findFragmentByTag(LocationFragment.class.getSimpleName()).getView();

            MapView mapView = location.findViewById(R.id.map);
            GoogleMap[] map = new GoogleMap[1];
            // The lambda stores its argument in a one-element array because captured locals must
            // be effectively final, and waitFor idles until it is set.
            mapView.a(m -> map[0] = m);
            waitFor(() -> map[0] != null);
            assertEquals(1, map[0].getMarkers().size());
            Marker marker = map[0].getMarkers().get(0);
            // Positions are compared as strings, so the stop's LatLng and the marker's must print
            // identically.
            assertEquals(stop.toString(), marker.getPosition().toString());
            Bitmap icon = marker.getIcon().getBitmap();
            // The marker icon's centre pixel is compared as hex with the page's ARGB colour, which
            // shows both values in full on failure.
            assertEquals(Integer.toHexString((Integer) page[1]), Integer.toHexString(icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2)));
            assertEquals(stop.toString(), map[0].a().a.toString());
            // The zoom must be exactly 16, with zero tolerance.
            assertEquals(16f, map[0].a().zoom, 0f);

            // The button switches to Street View at the stop, and back to the map.
            StreetViewPanoramaView streetView = location.findViewById(R.id.street_view_panorama);
            location.findViewById(R.id.fab_change_view).performClick();
            // The panorama's position is only set once the panorama is ready, so a non-null value
            // shows the switch has finished.
            waitFor(() -> streetView.getPanorama().getPosition() != null);
            assertEquals(View.VISIBLE, streetView.getVisibility());
            assertEquals(View.GONE, mapView.getVisibility());
            assertEquals(stop.toString(), streetView.getPanorama().getPosition().toString());
            location.findViewById(R.id.fab_change_view).performClick();
            // Switching back is also asynchronous, so the map's visibility is polled before both
            // views are checked.
            waitFor(() -> mapView.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, mapView.getVisibility());
            assertEquals(View.GONE, streetView.getVisibility());
        }
    }
}
