/*
 * For each of the four transport modes, opens that mode's favourites screen, searches for a stop
 * in the add screen, and saves the single result under an alias. The test then checks where the
 * favourite appears: the snackbar, the repeated search, the device Realm store, the cloud record
 * and the favourites list. The helpers favourites, rows, snackbar and stored are shared with other
 * tests, and stored opens and closes its own Realm instance. One user is stored and one city is
 * synced before the loop, and every mode reuses the same home intent.
 */
package com.alnoria.android.transitfy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.data.entity.realm.transit.ScheduleInfo;
import com.alnoria.android.transitfy.data.entity.realm.transit.StationRealm;
import com.alnoria.android.transitfy.data.model.db.station.FavoriteStation;
import com.alnoria.android.transitfy.data.realm.entity.Journey;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdderFavoriteTest extends WithServer {

    /** The favourites screen of a drawer item (100 bus, 200 bike, 300 subway, 400 tram) once its list has loaded. */
    public static Fragment favourites(Intent homeIntent, long drawerItem) throws InterruptedException {
        // Waits until the fragment has a view, so callers can look up views inside it as soon as
        // this returns.
        Fragment screen = showFromDrawer(HomeActivityTest.openHome(homeIntent), drawerItem);
        waitFor(() -> screen.getView() != null);
        return screen;
    }

    /** Each row's visible texts, joined by "|". */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // laidOut runs in the loop condition, before the first getChildAt. Only the RecyclerView's
        // current children are listed. HomeActivityTest.texts collects visible TextViews in
        // view-tree order, so "2|Work|1  2  " means three texts in that order.
        for (int i = 0; i < laidOut(list).getChildCount(); i++) rows.add(String.join("|", HomeActivityTest.texts(list.getChildAt(i), new ArrayList<>())));
        return rows;
    }

    /** The text of the snackbar shown on this screen, or null. */
    static String snackbar(AdderFavoriteActivity screen) {
        // Searching from the decor view covers the whole window. A null result means no snackbar
        // has appeared yet, and the waits below poll for exactly that.
        TextView text = screen.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** How many favourites of this kind the device store holds for this stop or station. */
    static long stored(Class<? extends RealmObject> kind, String id) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Bus favourites (ScheduleInfo) are keyed by stopId and every other kind by stationId.
            // Closing in finally releases the instance even when the query throws.
            return realm.where(kind).equalTo(kind == ScheduleInfo.class ? "stopId" : "stationId", id).count();
        } finally {
            realm.close();
        }
    }

    @Test
    public void eachModeFindsAStopByNameOrNumberAndSavesItAsAFavourite() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeUser("u1");
        Intent homeIntent = syncAndGoToCity(pickCity(0));

        // Drawer item, query, the one search result, alias, cloud kind, id, device entity, saved
        // message, the favourites list's row and its list.
        Object[][] modes = {
                {100L, "1002", "2|Market Square|1  2  ", "Work", "bus", "VD_KRV_1002", ScheduleInfo.class,
                        app.getString(R.string.favorite_bus_stop_saved, "Market Square"), "2|Work|1  2  ", R.id.rv_favorite_bus_stops},
                {200L, "mark", "2|Market Square|16 terminals", "Work", "bike", "VD_KRV_002", FavoriteStation.class,
                        app.getString(R.string.favorite_bike_station_saved, "Market Square"), "2|Work|16 terminals", R.id.rv_favorite_bike_stations},
                {300L, "CLOCK", "Clock Tower|M1  M2  ", "Work", "subway", "VD_KRV_S03", StationRealm.class,
                        app.getString(R.string.favorite_subway_station_saved), "Clock Tower|M1  M2  ", R.id.rv_favorite_subway_stations},
                {400L, "ket sq", "Market Square|5  8  ", "  ", "tram", "VD_KRV_T02", Journey.class,
                        app.getString(R.string.favorite_tram_station_saved), "Market Square|5  8  ", R.id.rv_favorite_tram_stations}};
        // The queries show matching on a stop number (1002), a lower-case prefix (mark), an
        // upper-case word (CLOCK) and a fragment inside the name that spans a space (ket sq). In
        // the expected list rows, bus and bike show the alias, subway keeps the station name, and
        // the tram alias is blank.
        for (Object[] mode : modes) {
            Fragment screen = favourites(homeIntent, (Long) mode[0]);
            // The floating button only records an intent to start the add screen, so the test
            // builds that activity from the recorded intent.
            screen.getView().findViewById(R.id.fab).performClick();
            AdderFavoriteActivity adder = Robolectric.buildActivity(AdderFavoriteActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            adder.searchView.setQuery((String) mode[1], false);
            RecyclerView results = adder.findViewById(R.id.rv_bus_stops);
            // Search results arrive asynchronously, so the test waits for a non-empty adapter
            // before reading rows.
            waitFor(() -> results.getAdapter().getItemCount() > 0);
            assertEquals(Collections.singletonList(mode[2]), rows(results));

            // The previous latest dialog is kept so the wait below notices the new alias dialog
            // even if an older one is still recorded.
            android.app.Dialog before = ShadowDialog.getLatestDialog();
            results.getChildAt(0).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != before);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            StopPagesTest.nameInput(dialog.getWindow().getDecorView()).setText((String) mode[3]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> snackbar(adder) != null);
            assertEquals(mode[7], snackbar(adder));

            // A saved favourite is no longer offered by the search.
            adder.searchView.setQuery("", false);
            // Setting an empty query in between makes the repeated query a new text value.
            adder.searchView.setQuery((String) mode[1], false);
            // The empty view turning visible marks the finished search, and the count then
            // confirms zero results.
            waitFor(() -> adder.findViewById(R.id.ly_empty_view).getVisibility() == View.VISIBLE);
            assertEquals(0, results.getAdapter().getItemCount());

            // Device and cloud stores; the dialog trims the alias, and a blank one keeps the name.
            assertEquals(1, stored((Class<? extends RealmObject>) mode[6], (String) mode[5]));
            // Only the modes saved as "Work" store an alias in the cloud record. The tram's blank
            // alias leaves the alias field null.
            if (mode[3].equals("Work")) {
                assertEquals("Work", StopPagesTest.cloud((String) mode[4], (String) mode[5]).get("alias"));
            } else {
                assertNull(StopPagesTest.cloud((String) mode[4], (String) mode[5]).get("alias"));
            }
            // A new favourites screen for the same drawer item must list exactly the one saved
            // stop, in the row form given for the mode.
            RecyclerView list = favourites(homeIntent, (Long) mode[0]).getView().findViewById((Integer) mode[9]);
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(Collections.singletonList(mode[8]), rows(list));
        }
    }
}
