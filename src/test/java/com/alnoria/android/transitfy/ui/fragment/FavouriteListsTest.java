/*
 * Robolectric tests for the four per-mode favourite screens (bus, bike, subway and tram), each
 * opened through AdderFavoriteTest.favourites with its drawer id. Each test first syncs a city
 * with syncAndGoToCity(pickCity(0)). It then seeds Realm through storeFavourites, which writes one
 * favourite per mode and index and links each to a synced station row by key. The first test walks
 * every screen from empty through listing, drag reorder, swipe delete, row click and fab. The
 * second deletes favourites behind a list already on screen and checks that pause and resume
 * reload it.
 */
package com.alnoria.android.transitfy.ui.fragment;

import static com.alnoria.android.transitfy.ui.fragment.HomeFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.data.entity.realm.transit.BusStop;
import com.alnoria.android.transitfy.data.entity.realm.transit.ScheduleInfo;
import com.alnoria.android.transitfy.data.entity.realm.transit.StationLocationRealm;
import com.alnoria.android.transitfy.data.entity.realm.transit.StationRealm;
import com.alnoria.android.transitfy.data.model.db.station.FavoriteStation;
import com.alnoria.android.transitfy.data.model.db.station.RawVehicle;
import com.alnoria.android.transitfy.data.model.realm.Label;
import com.alnoria.android.transitfy.data.realm.entity.Journey;
import com.alnoria.android.transitfy.data.realm.entity.Station;
import com.alnoria.android.transitfy.ui.activity.AdderFavoriteActivity;
import com.alnoria.android.transitfy.ui.activity.AdderFavoriteTest;
import com.alnoria.android.transitfy.ui.activity.BikeStationActivity;
import com.alnoria.android.transitfy.ui.activity.BusStopActivity;
import com.alnoria.android.transitfy.ui.activity.HomeActivity;
import com.alnoria.android.transitfy.ui.activity.SubwayStationActivity;
import com.alnoria.android.transitfy.ui.activity.TramStationActivity;
import com.alnoria.android.transitfy.ui.activity.WithServer;
import com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback;
import com.mikepenz.fastadapter_extensions.swipe.SimpleSwipeCallback;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;
import io.realm.RealmModel;

@RunWith(RobolectricTestRunner.class)
public class FavouriteListsTest extends WithServer {

    /**
     * Builds an unmanaged Label and returns its managed copy, which is what the managed
     * favourites' setters are given; copyToRealm needs the caller to hold an open transaction,
     * which storeFavourites does.
     */
    private static Label alias(Realm realm, String name) {
        Label label = new Label();
        label.setName(name);
        return realm.copyToRealm(label);
    }

    @Test
    public void eachModesListShowsReordersDeletesAndOpensItsFavourites() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent home = syncAndGoToCity(pickCity(0));
        // drawerIds, lists and pages share one index, 0 bus, 1 bike, 2 subway and 3 tram, and the
        // same index is checked as the adder screen's extra_mode_add, so the four arrays must keep
        // this order.
        long[] drawerIds = {100, 200, 300, 400};
        int[] lists = {R.id.rv_favorite_bus_stops, R.id.rv_favorite_bike_stations, R.id.rv_favorite_subway_stations, R.id.rv_favorite_tram_stations};
        Class<?>[] pages = {BusStopActivity.class, BikeStationActivity.class, SubwayStationActivity.class, TramStationActivity.class};
        for (long id : drawerIds) {
            // Runs before storeFavourites, so every screen must show its empty view while no
            // favourite exists.
            Fragment empty = AdderFavoriteTest.favourites(home, id);
            waitFor(() -> empty.getView().findViewById(R.id.ly_empty_view).getVisibility() == View.VISIBLE);
        }

        // Stores indexes 1 and 2 of every mode, each with order value 1 or 2, so index 1 is
        // expected first.
        storeFavourites(2);

        // The subway row names come from the synced station data ("Harbour Gate", "Market
        // Square"), not from the "Subway i" labels storeFavourites writes; the other modes show
        // the stored names.
        String[][] names = {{"Bus 1", "Bus 2"}, {"Bike 1", "Bike 2"}, {"Harbour Gate", "Market Square"}, {"Tram 1", "Tram 2"}};
        for (int mode = 0; mode < 4; mode++) {
            int list = lists[mode];
            Fragment screen = AdderFavoriteTest.favourites(home, drawerIds[mode]);
            // The list fills after the fragment appears, so wait until both rows are laid out
            // before reading them.
            waitFor(() -> rows(screen.getView().findViewById(list)).size() == 2);
            assertEquals(Arrays.asList(names[mode][0], names[mode][1]), rows(screen.getView().findViewById(list)));

            ((ItemTouchCallback) screen).itemTouchOnMove(0, 1);
            ((ItemTouchCallback) screen).itemTouchDropped(0, 1);
            // Reopening the screen checks that the swap of rows 0 and 1 was stored, not only shown
            // by the old adapter.
            Fragment reordered = AdderFavoriteTest.favourites(home, drawerIds[mode]);
            RecyclerView rows = reordered.getView().findViewById(list);
            waitFor(() -> rows(rows).size() == 2);
            assertEquals(Arrays.asList(names[mode][1], names[mode][0]), rows(rows));

            ((SimpleSwipeCallback.ItemSwipeCallback) reordered).itemSwiped(0, 0);
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            // The swipe removes row 0, which after the swap is index 2 (e.g. "Bus 2"), leaving
            // index 1; reopening afterwards proves the deletion was stored.
            waitFor(() -> rows(rows).size() == 1);
            Fragment after = AdderFavoriteTest.favourites(home, drawerIds[mode]);
            RecyclerView left = after.getView().findViewById(list);
            waitFor(() -> rows(left).size() == 1);
            assertEquals(Arrays.asList(names[mode][0]), rows(left));

            // getNextStartedActivity consumes the started intent, so the fab check below sees only
            // the adder intent and not this detail screen.
            left.getChildAt(0).performClick();
            assertEquals(pages[mode].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            after.getView().findViewById(R.id.fab).performClick();
            Intent adder = shadowOf(app).getNextStartedActivity();
            assertEquals(AdderFavoriteActivity.class.getName(), adder.getComponent().getClassName());
            // The adder screen receives the mode index itself (0 to 3) as extra_mode_add.
            assertEquals(mode, adder.getIntExtra("extra_mode_add", -1));
        }
    }

    /** Stores favourites 1 to count of each mode on the device, as the add screen does. */
    private static void storeFavourites(int count) {
        // One transaction covers every createObject and alias copy; it is committed and the
        // instance closed before any screen is opened or reloaded.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int i = 1; i <= count; i++) {
            // Keys are prefix plus index, e.g. i = 1 gives "VD_KRV_1001"; the same string finds
            // the synced BusStop, and findFirst gives null when the sync has no such stop.
            ScheduleInfo bus = realm.createObject(ScheduleInfo.class, "VD_KRV_100" + i);
            bus.a(i);
            bus.a(alias(realm, "Bus " + i));
            bus.setBusStop(realm.where(BusStop.class).equalTo("stopId", "VD_KRV_100" + i).findFirst());
            // The bike key prefix is shorter, so i = 1 gives "VD_KRV_001"; the driver text is the
            // name the bike list is expected to show.
            FavoriteStation bike = realm.createObject(FavoriteStation.class, "VD_KRV_00" + i);
            bike.setOrder(i);
            bike.setDriver("Bike " + i);
            bike.setStation(realm.where(RawVehicle.class).equalTo("stationId", "VD_KRV_00" + i).findFirst());
            StationRealm subway = realm.createObject(StationRealm.class, "VD_KRV_S0" + i);
            subway.setOrder(i);
            subway.setLabel(alias(realm, "Subway " + i));
            subway.setStation(realm.where(StationLocationRealm.class).equalTo("stationId", "VD_KRV_S0" + i).findFirst());
            Journey tram = realm.createObject(Journey.class, "VD_KRV_T0" + i);
            tram.setCount(i);
            tram.setOrigin(alias(realm, "Tram " + i));
            tram.setStation(realm.where(Station.class).equalTo("stationId", "VD_KRV_T0" + i).findFirst());
        }
        realm.commitTransaction();
        realm.close();
    }

    @Test
    public void aReloadDropsEveryFavouriteRemovedSinceTheListWasShown() throws Exception {
        Intent home = syncAndGoToCity(pickCity(0));
        storeFavourites(3);
        long[] drawerIds = {100, 200, 300, 400};
        int[] lists = {R.id.rv_favorite_bus_stops, R.id.rv_favorite_bike_stations, R.id.rv_favorite_subway_stations, R.id.rv_favorite_tram_stations};
        // favourites, keys and prefixes follow the same mode order as drawerIds; the bus favourite
        // is queried by "stopId" and the other three by "stationId".
        Class<?>[] favourites = {ScheduleInfo.class, FavoriteStation.class, StationRealm.class, Journey.class};
        String[] keys = {"stopId", "stationId", "stationId", "stationId"};
        String[] prefixes = {"VD_KRV_100", "VD_KRV_00", "VD_KRV_S0", "VD_KRV_T0"};
        // Only index 3 survives in each mode; the subway row again shows the synced station name.
        String[] kept = {"Bus 3", "Bike 3", "Clock Tower", "Tram 3"};
        for (int mode = 0; mode < 4; mode++) {
            // A fresh HomeActivity per mode, brought to resumed by setup(); the content fragment
            // is awaited before drawer navigation.
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
            waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.content) != null);
            RecyclerView list = showFromDrawer(controller.get(), drawerIds[mode]).getView().findViewById(lists[mode]);
            waitFor(() -> rows(list).size() == 3);

            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Deletes indexes 1 and 2 in one query joined with or(); the cast is unchecked because
            // the array holds Class<?>.
            realm.where((Class<RealmModel>) favourites[mode]).equalTo(keys[mode], prefixes[mode] + 1).or()
                    .equalTo(keys[mode], prefixes[mode] + 2).findAll().deleteAllFromRealm();
            realm.commitTransaction();
            realm.close();
            // Nothing else tells the list about the deletion, so the same RecyclerView is expected
            // to reload on resume and keep only the index 3 row.
            controller.pause().resume();
            waitFor(() -> rows(list).size() == 1);
            assertEquals(Arrays.asList(kept[mode]), rows(list));
        }
    }
}
