/*
 * Robolectric test of the home dashboard's combined favourites list, plus the rows helper that
 * FavouriteListsTest also uses. It seeds two bus favourites in Realm and in Firestore for a stored
 * user, and one subway favourite. Then it checks row order and that a drag reorder survives
 * reopening. It also checks that a cancelled swipe keeps the row while a confirmed one removes it
 * from the list, Realm and the cloud copy, and that row and tram-fab clicks start the expected
 * screens.
 */
package com.alnoria.android.transitfy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.data.entity.realm.transit.BusStop;
import com.alnoria.android.transitfy.data.entity.realm.transit.ScheduleInfo;
import com.alnoria.android.transitfy.data.entity.realm.transit.StationLocationRealm;
import com.alnoria.android.transitfy.data.entity.realm.transit.StationRealm;
import com.alnoria.android.transitfy.data.model.realm.Label;
import com.alnoria.android.transitfy.ui.activity.AdderFavoriteActivity;
import com.alnoria.android.transitfy.ui.activity.HomeActivityTest;
import com.alnoria.android.transitfy.ui.activity.SubwayStationActivity;
import com.alnoria.android.transitfy.ui.activity.WithServer;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends WithServer {

    /** The stop names of the list's rows, in order. */
    static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // laidOut forces layout and ending animations drops rows still animating out, which would
        // otherwise be counted after a delete.
        laidOut(list).getItemAnimator().endAnimations();
        // Only attached child views are read, so rows scrolled out of view are not returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row holds the name view of its own mode, so checking all four ids lets one
            // helper read any mode's list and the mixed dashboard.
            for (int id : new int[] {R.id.bus_stop_name, R.id.subway_station_name, R.id.tram_station_name, R.id.bike_station_name}) {
                TextView name = list.getChildAt(i).findViewById(id);
                if (name != null) names.add(name.getText().toString());
            }
        }
        return names;
    }

    /**
     * Opens a new home activity each call, so calling it again after a change shows whether the
     * change was stored; it waits until the list holds exactly rows entries.
     */
    private static HomeFragment dashboard(Intent home, int rows) throws InterruptedException {
        HomeFragment fragment = (HomeFragment) HomeActivityTest.openHome(home).getSupportFragmentManager().findFragmentById(R.id.content);
        waitFor(() -> rows(fragment.getView().findViewById(R.id.rv_favorite_stops)).size() == rows);
        return fragment;
    }

    @Test
    public void showsEachModesFavouritesInOrderAndReordersDeletesAndOpensThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeUser("g-ada");
        Intent home = syncAndGoToCity(pickCity(0));
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // order counts 1 then 2 over the array, so "VD_KRV_1003" ("Old Mill") gets 1 and is
        // expected ahead of "VD_KRV_1001".
        int order = 1;
        for (String stop : new String[] {"VD_KRV_1003", "VD_KRV_1001"}) {
            ScheduleInfo favourite = realm.createObject(ScheduleInfo.class, stop);
            Label alias = new Label();
            alias.setName(stop.endsWith("3") ? "Old Mill" : "Harbour Gate");
            favourite.a(realm.copyToRealm(alias));
            favourite.a(order++);
            favourite.setBusStop(realm.where(BusStop.class).equalTo("stopId", stop).findFirst());
            // Each bus favourite also gets a cloud copy keyed by its stop id under "g-ada", which
            // cloudFavourites later reads to check the delete.
            FirebaseFirestore.getInstance().a("favorites").a("g-ada").a("bus").a(stop).set(Collections.singletonMap("stopId", stop));
        }
        // The subway favourite has no label and is expected to show its station name, "Market
        // Square", after both bus rows.
        realm.createObject(StationRealm.class, "VD_KRV_S02").setStation(realm.where(StationLocationRealm.class).equalTo("stationId", "VD_KRV_S02").findFirst());
        realm.commitTransaction();
        realm.close();

        HomeFragment fragment = dashboard(home, 3);
        assertEquals(Arrays.asList("Old Mill", "Harbour Gate", "Market Square"), rows(fragment.getView().findViewById(R.id.rv_favorite_stops)));

        // The drag swaps the two bus rows; the subway row stays third.
        fragment.itemTouchOnMove(0, 1);
        fragment.itemTouchDropped(0, 1);
        HomeFragment reopened = dashboard(home, 3);
        RecyclerView list = reopened.getView().findViewById(R.id.rv_favorite_stops);
        assertEquals(Arrays.asList("Harbour Gate", "Old Mill", "Market Square"), rows(list));

        // The first swipe is cancelled and must keep all three rows; the second is confirmed.
        reopened.itemSwiped(0, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(3, rows(list).size());
        reopened.itemSwiped(0, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The cloud delete finishes later, so wait for it; row 0 was "Harbour Gate"
        // ("VD_KRV_1001"), so only "VD_KRV_1003" remains in the cloud and one ScheduleInfo in
        // Realm.
        waitFor(() -> cloudFavourites("g-ada", "bus").size() == 1);
        assertEquals(Arrays.asList("Old Mill", "Market Square"), rows(list));
        assertEquals(Collections.singletonList("VD_KRV_1003"), cloudFavourites("g-ada", "bus"));
        realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(ScheduleInfo.class).count());
        realm.close();

        // After the delete, row 1 is the subway favourite, so its click must open
        // SubwayStationActivity.
        laidOut(list).getChildAt(1).performClick();
        assertEquals(SubwayStationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        reopened.getView().findViewById(R.id.fab_favorite_tram).performClick();
        Intent adder = shadowOf(app).getNextStartedActivity();
        assertEquals(AdderFavoriteActivity.class.getName(), adder.getComponent().getClassName());
        // The tram fab passes mode 3, the same tram index used by FavouriteListsTest.
        assertEquals(3, adder.getIntExtra("extra_mode_add", -1));
    }
}
