/*
 * Follows a city through the sync screen. Every data set starts as not synchronised, and the sync
 * button downloads them into the device Realm store. The go-to-city button then opens home, makes
 * the city the default one and subscribes to its messaging topic. rowStates waits for the loading
 * indicator before reading each row's state text, and all builds an expected list of one repeated
 * state. The later steps check that a synced city keeps its state with the server stopped, while
 * syncing another city then marks one of its rows with an error.
 */
package com.alnoria.android.transitfy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.data.entity.realm.transit.BusStop;
import com.alnoria.android.transitfy.data.entity.realm.transit.StationLocationRealm;
import com.alnoria.android.transitfy.data.model.db.station.RawVehicle;
import com.alnoria.android.transitfy.data.model.realm.City;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class CitySyncActivityTest extends WithServer {

    /** The state shown on each data set's row once nothing is loading any more. */
    static List<String> rowStates(CitySyncActivity activity) throws InterruptedException {
        // Reading before the indicator hides could catch rows before their states are set.
        waitFor(() -> activity.findViewById(R.id.pg_loading).getVisibility() != View.VISIBLE);
        RecyclerView rows = laidOut(activity.findViewById(R.id.rv_synchro_city_elements));
        List<String> states = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            states.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_synchro_state)).getText().toString());
        }
        return states;
    }

    /**
     * all("x", 3) gives [x, x, x]. Korvath has seven data sets and Selmar has three.
     */
    private static List<String> all(String state, int rows) {
        List<String> states = new ArrayList<>();
        for (int i = 0; i < rows; i++) states.add(state);
        return states;
    }

    @Test
    public void synchronisesTheCityThenMakesItTheActiveOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent korvath = pickCity(0);

        CitySyncActivity activity = Robolectric.buildActivity(CitySyncActivity.class, korvath).setup().get();
        assertEquals(all(app.getString(R.string.activity_synchro_element_not_synchronized), 7), rowStates(activity));

        // Sync runs asynchronously. The go-to-city button becoming visible marks its end, after
        // which all seven rows must read synchronised.
        activity.findViewById(R.id.btn_synchro_city).performClick();
        String synced = app.getString(R.string.activity_synchro_element_synchronized);
        waitFor(() -> activity.findViewById(R.id.btn_go_to_city).getVisibility() == View.VISIBLE);
        assertEquals(all(synced, 7), rowStates(activity));
        Realm realm = Realm.getDefaultInstance();
        // The counts of stored entities (7 bus stops, 5 vehicles, 6 station locations) are the
        // data the test server sends for Korvath.
        assertEquals(7, realm.where(BusStop.class).count());
        assertEquals(5, realm.where(RawVehicle.class).count());
        assertEquals(6, realm.where(StationLocationRealm.class).count());

        activity.findViewById(R.id.btn_go_to_city).performClick();
        // peekNextStartedActivity leaves the intent queued, so the get on the next line can still
        // read its class.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Only one city is expected to be flagged as default, and findFirst returns Korvath's
        // code, KRV.
        assertEquals("KRV", realm.where(City.class).equalTo("defaultCity", true).findFirst().getCityCode());
        assertTrue(com.google.firebase.messaging.a_2.getInstance().getSubscribedTopics().contains("VD_KRV"));
        realm.close();

        // A new sync screen for Korvath shows every row as synchronised straight away.
        assertEquals(all(synced, 7), rowStates(Robolectric.buildActivity(CitySyncActivity.class, korvath).setup().get()));

        CitySyncActivity selmar = Robolectric.buildActivity(CitySyncActivity.class, pickCity(2)).setup().get();
        assertEquals(all(app.getString(R.string.activity_synchro_element_not_synchronized), 3), rowStates(selmar));
        server.stop();
        // With the server stopped, Korvath still reads as synchronised, so its states come from
        // the device store.
        assertEquals(all(synced, 7), rowStates(Robolectric.buildActivity(CitySyncActivity.class, korvath).setup().get()));
        selmar.findViewById(R.id.btn_synchro_city).performClick();
        RecyclerView rows = selmar.findViewById(R.id.rv_synchro_city_elements);
        // Selmar's sync fails once the server is stopped, and the row at index 2 must show its
        // error text.
        waitFor(() -> laidOut(rows).getChildAt(2).findViewById(R.id.tv_synchro_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.tv_synchro_error).getVisibility());
    }
}
