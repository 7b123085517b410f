/*
 * Checks the home screen's navigation drawer and provides drawer helpers for the other screen
 * tests. openHome builds home from the intent returned by the sync step and waits for the first
 * content fragment. drawerList finds the drawer's list by resource name. pressDrawerItem opens the
 * drawer, clicks a position and closes it, and tapDrawerItem also runs the main looper afterwards.
 * texts collects visible texts depth-first. The test taps every primary item and records what it
 * opens, then stores a user and opens home for a city that has only bikes, checking how the
 * drawer's sections change.
 */
package com.alnoria.android.transitfy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoria.android.transitfy.R;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends WithServer {

    /** The home screen of the city that the sync screen made the active one, with its drawer built. */
    public static HomeActivity openHome(Intent home) throws InterruptedException {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Waits until a fragment fills the content container, so callers can read or replace it
        // right away.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) != null);
        return activity;
    }

    public static RecyclerView drawerList(HomeActivity home) {
        Application app = RuntimeEnvironment.getApplication();
        // The id is resolved by name in the app package, so no compile-time R constant is used.
        // laidOut makes sure the list's children exist.
        return laidOut(home.findViewById(app.getResources().getIdentifier("material_drawer_recycler_view", "id", app.getPackageName())));
    }

    /** Taps a drawer item as a user does: open the drawer, tap, and the drawer closes. */
    public static void tapDrawerItem(HomeActivity home, int position) {
        pressDrawerItem(home, position);
        // Idling runs what the click posted, so the screen it opened can be read right after this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the drawer's item and closes the drawer, leaving what the tap posted still to run. */
    static void pressDrawerItem(HomeActivity home, int position) {
        RecyclerView list = drawerList(home);
        // Walks up the parents until it reaches the DrawerLayout. The list must sit inside one, or
        // the walk runs out of parents and fails.
        View layout = list;
        while (!(layout instanceof DrawerLayout)) layout = (View) layout.getParent();
        ((DrawerLayout) layout).openDrawer(GravityCompat.START, false);
        // findViewHolderForAdapterPosition returns null for positions without a laid-out holder,
        // so the position must be one of the drawer's current rows.
        laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        ((DrawerLayout) layout).closeDrawer(GravityCompat.START, false);
    }

    /**
     * Appends to the given list and returns it, so callers pass a fresh list. Hidden TextViews are
     * skipped, but the children of a hidden group are still visited and added when they are
     * visible themselves.
     */
    public static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    @Test
    public void drawerShowsTheCitysTransportsAndEachItemOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = openHome(syncAndGoToCity(pickCity(0)));
        List<String> drawer = texts(drawerList(home), new ArrayList<>());
        assertTrue(drawer.contains(app.getString(R.string.drawer_item_signin)));
        assertTrue(drawer.contains(app.getString(R.string.drawer_item_subheader_subway)));

        FastAdapter<IDrawerItem> adapter = (FastAdapter<IDrawerItem>) drawerList(home).getAdapter();
        Map<Long, String> opened = new TreeMap<>();
        // Only primary items are tapped, and other item kinds are skipped. A tap either starts an
        // activity, recorded by its short class name, or replaces the content fragment, recorded
        // by its simple class name.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            IDrawerItem item = adapter.getItem(position);
            if (!(item instanceof PrimaryDrawerItem)) continue;
            assertNotNull(((PrimaryDrawerItem) item).getIcon().getIIcon().getTypeface().getTypeface(app));
            tapDrawerItem(home, position);
            Intent next = shadowOf(app).getNextStartedActivity();
            opened.put(item.getIdentifier(), next != null ? next.getComponent().getShortClassName()
                    : home.getSupportFragmentManager().findFragmentById(R.id.content).getClass().getSimpleName());
        }
        // The TreeMap sorts by identifier, so the expected string runs in id order. Each mode has
        // a block of hundreds (100 favourites, 101 lines, 102 nearby), and bike has no 202.
        // Settings, About and the city selector are 1001 to 1003.
        assertEquals("{1=HomeFragment, 100=FavoriteBusStopsFragment, 101=ContainerBusLinesFragment, 102=NearbyBusStopsFragment, "
                + "200=FavoriteBikeStationFragment, 201=BikeStationsFragment, 300=FavoriteSubwayStationFragment, "
                + "301=ContainerSubwayLinesFragment, 302=NearbySubwayStationFragment, 400=FavoriteTramStationFragment, "
                + "401=ContainerTramLinesFragment, 402=NearbyTramStationFragment, 1001=.ui.activity.SettingActivity, "
                + "1002=.ui.activity.AboutActivity, 1003=.ui.activity.CitySelectorActivity}", opened.toString());

        // With a user stored, the drawer for city 2 shows that user's name. It also has a bike
        // section but no subway or tram sections.
        storeUser("u1");
        drawer = texts(drawerList(openHome(syncAndGoToCity(pickCity(2)))), new ArrayList<>());
        assertTrue(drawer.contains("Ada Weaver"));
        assertTrue(drawer.contains(app.getString(R.string.drawer_item_subheader_bike)));
        assertFalse(drawer.contains(app.getString(R.string.drawer_item_subheader_subway)));
        assertFalse(drawer.contains(app.getString(R.string.drawer_item_subheader_tram)));
    }
}
