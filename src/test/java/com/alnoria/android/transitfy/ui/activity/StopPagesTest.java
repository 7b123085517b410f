/*
 * Exercises the favourite heart on the bus, subway, tram and bike pages for signed-in user u1.
 * Each Page lambda builds a fresh activity, waits for its stop to load, checks the labels and
 * returns the heart. heartSavesAndRemoves opens the page three times: to save through the name
 * dialog, to remove, and to confirm the empty state, checking the heart icon and the cloud store
 * along the way. The bike page also records its ring texts, which are compared with the server's
 * counts for that station. The second test taps hearts before any stop has loaded and expects no
 * dialog.
 */
package com.alnoria.android.transitfy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.view.Rings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.s;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StopPagesTest extends WithServer {

    /** Opens a stop page, checks what it shows once its stop has loaded, and gives its heart button. */
    interface Page {
        FloatingActionButton open() throws Exception;
    }

    static boolean filled(FloatingActionButton heart) {
        // The heart counts as filled only when its drawable was created from the filled favourite
        // icon; any other drawable counts as empty.
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_white_24dp;
    }

    /** The signed-in user's favourite of this kind in the cloud store, or null. */
    static Map<String, Object> cloud(String kind, String id) {
        // Only user u1 is searched, matching storeUser("u1") in the tests. The first document
        // whose id matches gives its fields, and no match gives null.
        for (s document : FirebaseFirestore.getInstance().a("favorites").a("u1").a(kind).a().getResult()) {
            if (document.getId().equals(id)) return document.a();
        }
        return null;
    }

    static EditText nameInput(View view) {
        // Searches depth-first, and the first EditText found wins; a leaf that is not an EditText
        // gives null.
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText input = nameInput(((ViewGroup) view).getChildAt(i));
            if (input != null) return input;
        }
        return null;
    }

    /** Saves through the heart and the dialog, then removes through the heart, checking both stores. */
    static void heartSavesAndRemoves(Page page, String kind, String id) throws Exception {
        FloatingActionButton heart = page.open();
        assertFalse(filled(heart));
        // An empty heart opens the naming dialog instead of saving at once, and idling lets the
        // dialog show before getLatestDialog reads it.
        heart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        nameInput(dialog.getWindow().getDecorView()).setText("Work");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving is asynchronous, so the heart only fills after it completes; the cloud document
        // must then hold the typed name under alias.
        waitFor(() -> filled(heart));
        assertTrue(filled(heart));
        assertEquals("Work", cloud(kind, id).get("alias"));

        // A freshly built page must read the saved favourite back, and tapping a filled heart
        // removes it without a dialog.
        FloatingActionButton again = page.open();
        assertTrue(filled(again));
        again.performClick();
        waitFor(() -> !filled(again));
        assertFalse(filled(again));
        assertNull(cloud(kind, id));
        // A third fresh page confirms that the removal lasted.
        assertFalse(filled(page.open()));
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void eachStopPageShowsItsStopAndItsHeartSavesAndRemovesTheFavourite() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Favourites need a signed-in user, and u1 is also the user that cloud reads.
        storeUser("u1");
        syncAndGoToCity(pickCity(0));

        heartSavesAndRemoves(() -> {
            BusStopActivity page = Robolectric.buildActivity(BusStopActivity.class, BusStopActivity.createIntent(app,
                    "VD_KRV_1002", "Market Square", "2", 45.022, 10.03, "#D32F2F")).setup().get();
            waitFor(() -> page.stop != null);
            assertEquals("Market Square", text(page, R.id.stop_name));
            assertEquals("2", text(page, R.id.stop_number));
            return page.fab;
        }, "bus", "VD_KRV_1002");
        heartSavesAndRemoves(() -> {
            SubwayStationActivity page = Robolectric.buildActivity(SubwayStationActivity.class, SubwayStationActivity.createIntent(app,
                    "VD_KRV_S03", "Clock Tower", "S03", 45.044, 10.059, "#1565C0")).setup().get();
            waitFor(() -> page.station != null);
            assertEquals("Clock Tower", text(page, R.id.station_name));
            return page.fab;
        }, "subway", "VD_KRV_S03");
        heartSavesAndRemoves(() -> {
            TramStationActivity page = Robolectric.buildActivity(TramStationActivity.class, TramStationActivity.createIntent(app,
                    "VD_KRV_T02", "Market Square", "702", 45.024, 10.028, "#2E7D32")).setup().get();
            waitFor(() -> page.station != null);
            assertEquals("Market Square", text(page, R.id.station_name));
            return page.fab;
        }, "tram", "VD_KRV_T02");

        // The lambda can only assign to array slots, so the ring texts are kept here for checking
        // after the save and remove round trip.
        String[] rings = new String[3];
        heartSavesAndRemoves(() -> {
            BikeStationActivity page = Robolectric.buildActivity(BikeStationActivity.class, BikeStationActivity.createIntent(app,
                    "Market Square", "2", "VD_KRV_002", 45.023, 10.031, null, null)).setup().get();
            // The detail layout may not be found yet, so the null check guards the visibility
            // check.
            waitFor(() -> page.findViewById(R.id.ly_bike_detail) != null
                    && page.findViewById(R.id.ly_bike_detail).getVisibility() == View.VISIBLE);
            assertEquals("Market Square", text(page, R.id.bike_station_name));
            assertEquals("2", text(page, R.id.bike_station_number));
            Rings shown = page.findViewById(R.id.rings);
            rings[0] = shown.getOverAllText();
            rings[1] = shown.getInnerSecondText();
            rings[2] = shown.getInnerThirdText();
            return page.findViewById(R.id.fabFavorite);
        }, "bike", "VD_KRV_002");

        int bikes = -1, docks = -1;
        // Reads the bike station list from the server and takes the entry whose stationId is 002;
        // if none matches, bikes and docks stay -1.
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + "VD/KRV/bike/stations?version=1").openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement state : new JsonParser().parse(in).getAsJsonArray()) {
                if (state.getAsJsonObject().get("stationId").getAsString().equals("002")) {
                    bikes = state.getAsJsonObject().get("availableBikes").getAsInt();
                    docks = state.getAsJsonObject().get("availableTerminals").getAsInt();
                }
            }
        }
        // The overall ring is compared with a fixed count, while the inner rings use the server's
        // bike and dock numbers through their plural resources.
        assertEquals(app.getResources().getQuantityString(R.plurals.bike_count_terminals, 16, 16), rings[0]);
        assertEquals(app.getResources().getQuantityString(R.plurals.bike_numbers_available, bikes, bikes), rings[1]);
        assertEquals(app.getResources().getQuantityString(R.plurals.bike_terminals_available, docks, docks), rings[2]);
    }

    @Test
    public void aHeartTappedBeforeItsStopHasLoadedDoesNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeUser("u1");
        syncAndGoToCity(pickCity(0));
        // No waitFor follows setup, so each heart is tapped while its page's stop has not loaded.
        FloatingActionButton[] hearts = {
                Robolectric.buildActivity(BusStopActivity.class, BusStopActivity.createIntent(app, "VD_KRV_1099", "Gone", "99", 45.0, 10.0, null)).setup().get().fab,
                Robolectric.buildActivity(SubwayStationActivity.class, SubwayStationActivity.createIntent(app, "VD_KRV_S99", "Gone", "S99", 45.0, 10.0, null)).setup().get().fab,
                Robolectric.buildActivity(TramStationActivity.class, TramStationActivity.createIntent(app, "VD_KRV_T99", "Gone", "799", 45.0, 10.0, null)).setup().get().fab};
        for (FloatingActionButton heart : hearts) {
            heart.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The tap must open no dialog and leave the heart empty.
            assertNull(ShadowDialog.getLatestDialog());
            assertFalse(filled(heart));
        }
    }
}
