/*
 * Robolectric tests for the nearby-stops map screens, one per mode, opened from the home drawer.
 * deviceAt grants fine location and simulates a GPS fix, and mapOf waits for the screen's
 * SupportMapFragment to hand over its GoogleMap. rows reads each bottom-sheet row as its texts
 * joined by " | ", and waitForRows polls until the first row contains a given name. The tests
 * compare rows and markers around the device and around a moved map, follow marker and row taps to
 * stop pages, deny location through Dexter's screen, and remove each screen during its first
 * camera-idle callback.
 */
package com.alnoria.android.transitfy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;

import com.alnoria.android.transitfy.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NearbyStopsMapTest extends WithServer {

    static GoogleMap mapOf(Fragment screen) throws InterruptedException {
        // A one-element array lets the map callback store its argument for the caller.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    /** The texts of each row of the screen's bottom-sheet list. */
    static List<String> rows(Fragment screen, int listId) {
        // Laid out first so getChildCount and getChildAt see the current rows. For example, a bus
        // row reads "2 | Market Square | 1  2   | 962 m".
        RecyclerView list = laidOut(screen.getView().findViewById(listId));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(String.join(" | ", HomeActivityTest.texts(list.getChildAt(i), new ArrayList<>())));
        return rows;
    }

    static List<String> waitForRows(Fragment screen, int listId, String first) throws InterruptedException {
        // Each call to rows lays the list out again. With first set to "" the contains check
        // always holds, so the wait only needs one row.
        waitFor(() -> !rows(screen, listId).isEmpty() && rows(screen, listId).get(0).contains(first));
        return rows(screen, listId);
    }

    /** Lets the app use the location, and puts the device there. */
    static void deviceAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        // The fix goes to the shadow LocationManager, which hands it to location listeners.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    @Test
    public void eachModeListsAndMarksTheStopsAroundTheDeviceNearestFirstAndOpensThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        deviceAt(45.017, 10.02);
        // The server's bike counts follow its clock: fix it so they are known.
        server.setClock(Clock.fixed(Instant.parse("2024-05-06T08:00:00Z"), ZoneOffset.UTC));
        HomeActivity home = HomeActivityTest.openHome(syncAndGoToCity(pickCity(0)));

        // drawer id, list, rows around the device, nearest to University, rows there, the page and id it opens
        Object[][] modes = {
                {102L, R.id.rv_near_stops, "[2 | Market Square | 1  2   | 962 m, 1 | Harbour Gate | 1   | 1.1 km]",
                        "University", "[5 | University | 1   | 0 m]", ".ui.activity.BusStopActivity", "stop_id", "VD_KRV_1005"},
                {302L, R.id.rv_near_stations, "[Market Square | M1   | 835 m, Harbour Gate | M1   | 1.1 km]",
                        "University", "[University | M1   | 136 m]", ".ui.activity.SubwayStationActivity", "station_id", "VD_KRV_S04"},
                {402L, R.id.rv_near_stations, "[Market Square | 5  8   | 1.0 km, Harbour Gate | 5   | 1.1 km]",
                        "Pine Hill", "[Pine Hill | 5   | 2.3 km]", ".ui.activity.TramStationActivity", "station_id", "VD_KRV_T04"},
                {201L, R.id.rv_bike_stations, "[1 | Harbour Gate | 15 bikes • 5 terminals | 916 m, 2 | Market Square | 2 bikes • 14 terminals | 1.1 km, "
                        + "3 | Clock Tower | 9 bikes • 15 terminals | 4.6 km, 5 | Riverside | 10 bikes • 8 terminals | 5.8 km, 4 | University | 11 bikes • 1 terminal | 6.1 km]",
                        "University", "[4 | University | 11 bikes • 1 terminal | 136 m, 3 | Clock Tower | 9 bikes • 15 terminals | 1.7 km, 5 | Riverside | 10 bikes • 8 terminals | 3.3 km, "
                        + "2 | Market Square | 2 bikes • 14 terminals | 5.2 km, 1 | Harbour Gate | 15 bikes • 5 terminals | 7.2 km]",
                        ".ui.activity.BikeStationActivity", "station_id", "VD_KRV_004"}};
        for (Object[] mode : modes) {
            Fragment screen = showFromDrawer(home, (Long) mode[0]);
            int list = (Integer) mode[1];
            GoogleMap map = mapOf(screen);
            ((RecyclerView) screen.getView().findViewById(list)).setItemAnimator(null);

            // The device is inside the city: the camera goes to it, and the stops around it load.
            assertEquals(mode[2], waitForRows(screen, list, "").toString());
            assertEquals(new LatLng(45.017, 10.02).toString(), map.a().a.toString());
            assertEquals(16f, map.a().zoom, 0f);
            // Only counts are compared: one marker per listed row.
            assertEquals(rows(screen, list).size(), map.getMarkers().size());

            // Moving the map reloads around its new centre.
            map.a(CameraUpdateFactory.newLatLng(new LatLng(45.058, 10.075)));
            String first = (String) mode[3];
            // Waiting until the first row names first keeps rows from the previous centre from
            // being read.
            assertEquals(mode[4], waitForRows(screen, list, first).toString());
            assertEquals(rows(screen, list).size(), map.getMarkers().size());

            // A marker's info window, and a row, open the stop's page.
            Marker nearest = null;
            // The last marker whose title ends with the name is kept. nearest stays null if none
            // matches.
            for (Marker marker : map.getMarkers()) if (marker.getTitle().endsWith(first)) nearest = marker;
            map.performMarkerClick(nearest);
            assertTrue(HomeActivityTest.texts(map.getInfoWindowView(), new ArrayList<>()).contains(first));
            map.performInfoWindowClick(nearest);
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(mode[5], page.getComponent().getShortClassName());
            assertEquals(mode[7], page.getStringExtra((String) mode[6]));
            // After the move the nearest stop is the first row, so tapping it must open the same
            // id as the marker's info window.
            laidOut(screen.getView().findViewById(list)).getChildAt(0).performClick();
            assertEquals(mode[7], shadowOf(app).getNextStartedActivity().getStringExtra((String) mode[6]));

            // The location button brings the map back to the device.
            screen.getView().findViewById(R.id.fabLocation).performClick();
            // A zoom of 15, different from the 16 checked after loading, shows that the location
            // button's camera move has happened.
            waitFor(() -> map.a().zoom == 15f);
            assertEquals(new LatLng(45.017, 10.02).toString(), map.a().a.toString());
            assertEquals(15f, map.a().zoom, 0f);
        }
    }

    @Test
    public void withTheLocationDeniedTheMapShowsTheWholeCityAndTheStopsInItsMiddle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeActivityTest.openHome(syncAndGoToCity(pickCity(0)));
        // The bus nearby screen, with no permission granted in this test, so Dexter's screen is
        // started.
        Fragment screen = showFromDrawer(home, 102L);

        // Dexter asks through its own screen; the user denies.
        Intent ask = shadowOf(app).getNextStartedActivity();
        Activity dexter = Robolectric.buildActivity((Class<Activity>) Class.forName(ask.getComponent().getClassName()), ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The denial is delivered to the Dexter activity itself, which then finishes, as the last
        // assertion checks.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});

        GoogleMap map = mapOf(screen);
        // With the location denied, the rows come from around the city's middle, where Clock Tower
        // is nearest.
        assertEquals("[4 | Clock Tower | 1  2   | 555 m]", waitForRows(screen, R.id.rv_near_stops, "Clock Tower").toString());
        assertEquals(45.04, map.a().a.a, 1e-9);
        assertEquals(10.06, map.a().a.b, 1e-9);
        assertTrue(dexter.isFinishing());
    }

    @Test
    public void aMapLeftBeforeTheDeviceIsFoundLetsTheUserGoOn() throws Exception {
        deviceAt(40.0, 0.0);
        HomeActivity home = HomeActivityTest.openHome(syncAndGoToCity(pickCity(0)));
        // The drawer ids of the bus, bike, subway and tram nearby screens.
        for (long mode : new long[] {102L, 201L, 302L, 402L}) {
            Fragment before = home.getSupportFragmentManager().findFragmentById(R.id.content);
            // getPosition turns the drawer item's identifier into its adapter position.
            HomeActivityTest.pressDrawerItem(home, ((FastAdapter<?>) HomeActivityTest.drawerList(home).getAdapter()).getPosition(mode));
            while (home.getSupportFragmentManager().findFragmentById(R.id.content) == before) shadowOf(android.os.Looper.getMainLooper()).runOneTask();
            // The loop before this ran one main-looper task at a time until the content fragment
            // changed, so this is the new screen.
            Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.content);
            // The map's first stop asks where the device is, and the user leaves before the answer comes.
            ((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(map -> map.setOnCameraIdleListener(() -> {
                ((GoogleMap.OnCameraIdleListener) screen).onCameraIdle();
                // The screen gets the first camera-idle event, then is removed at once with
                // commitNow, before any location answer arrives.
                home.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
            }));
            // Idling runs whatever was still pending after the removal. Any exception it throws
            // fails the test, and the screen must end up detached.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertFalse(screen.isAdded());
        }
    }
}
