/*
 * Robolectric tests that drive the Lines screens of the three networks from the home activity's
 * drawer. The first test reads each network's Lines tab, filters it through the options-menu
 * SearchView, and taps a row to check the started detail activity. It then builds a stop page per
 * network and reads that page's Lines tab. The second test builds a line's detail activity from
 * the intent captured after a tap, then checks its direction pager, taps on stops, and the map
 * with its markers and polyline. Every helper polls with waitFor before reading views, and all
 * per-mode arrays share the index 0 bus, 1 subway, 2 tram.
 */
package com.alnoria.android.transitfy.ui.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnoria.android.transitfy.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinesTest extends WithServer {

    /** Per network of Korvath (bus, subway, tram): drawer item, list of lines, list of a direction's stops, stop name. */
    private static final long[] DRAWER_ITEMS = {101, 301, 401};
    /**
     * Indexed like DRAWER_ITEMS, and so are ROUTE_LISTS, STOP_NAMES and the per-mode arrays inside
     * the tests. Reordering one array without the others pairs a drawer item with another
     * network's list id.
     */
    private static final int[] LISTS = {R.id.rv_bus_lines, R.id.rv_subway_lines, R.id.rv_tram_lines};
    private static final int[] ROUTE_LISTS = {R.id.rv_route_bus_stops, R.id.rv_route_subway_station, R.id.rv_route_tram_station};
    private static final int[] STOP_NAMES = {R.id.bus_stop_name, R.id.subway_station_name, R.id.tram_station_name};

    /** Taps the drawer item and returns the Lines tab that its container shows. */
    private static Fragment openLines(HomeActivity home, long drawerItem) throws InterruptedException {
        // Waits until the container holds at least one child fragment, so the lookup by
        // R.id.container below does not run against an empty child manager.
        Fragment container = showFromDrawer(home, drawerItem);
        waitFor(() -> !container.getChildFragmentManager().getFragments().isEmpty());
        return container.getChildFragmentManager().findFragmentById(R.id.container);
    }

    /** The text of the views with this id on each row of the list, once it has settled. */
    private static List<String> column(RecyclerView list, int id) throws InterruptedException {
        // An empty adapter never meets this wait, so column cannot read an empty list. The
        // no-match check in the first test counts items directly for that reason.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Ending item animations after layout leaves only the settled rows attached. Only attached
        // children are read, so rows outside the laid-out area are not in the result.
        laidOut(list).getItemAnimator().endAnimations();
        List<String> texts = new ArrayList<>();
        // Every row must hold a TextView with this id; if one doesn't, findViewById returns null
        // and the cast line throws.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    /**
     * Sets the query without submitting it, waits until the adapter holds exactly rows items, then
     * reads the names. For example, bus query "2" waits for 1 row and returns ["Market Square -
     * Riverside"].
     */
    private static List<String> filtered(HomeActivity home, RecyclerView list, String query, int rows) throws InterruptedException {
        ((SearchView) shadowOf(home).getOptionsMenu().findItem(R.id.search).getActionView()).setQuery(query, false);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return column(list, R.id.line_name);
    }

    @Test
    public void eachNetworkListsItsLinesFiltersThemAndAStopPageListsOnlyItsOwn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeActivityTest.openHome(syncAndGoToCity(pickCity(0)));
        // Expected names per mode in list order. Index 1 is the one the first query keeps, and
        // index 0 the one the second query keeps.
        List<List<String>> lines = asList(asList("Harbour Gate - Pine Hill", "Market Square - Riverside"),
                asList("Line M1", "Line M2"), asList("Harbour Gate - Pine Hill", "Lantern Park - Market Square"));
        // Per mode, a query matching only the second line, then a differently-cased one matching
        // only the first. For example, "m2" keeps "Line M2" and "line m1" keeps "Line M1".
        String[][] queries = {{"2", "PINE"}, {"m2", "line m1"}, {"8", "pine"}};
        String[] details = {".ui.activity.BusLineRoutesActivity", ".ui.activity.SubwayLineRoutesActivity", ".ui.activity.TramLineRoutesActivity"};
        // The line_id extra that tapping the first row of each list must carry.
        String[] firstLines = {"VD_KRV_B1", "VD_KRV_M1", "VD_KRV_T5"};

        for (int mode = 0; mode < 3; mode++) {
            Fragment tab = openLines(home, DRAWER_ITEMS[mode]);
            RecyclerView list = tab.getView().findViewById(LISTS[mode]);
            assertEquals(lines.get(mode), column(list, R.id.line_name));

            // Typing filters by number, then by name in any case; a query nothing matches shows the empty view.
            assertEquals(asList(lines.get(mode).get(1)), filtered(home, list, queries[mode][0], 1));
            assertEquals(asList(lines.get(mode).get(0)), filtered(home, list, queries[mode][1], 1));
            ((SearchView) shadowOf(home).getOptionsMenu().findItem(R.id.search).getActionView()).setQuery("zzz", false);
            // The no-match query can't go through filtered, because filtered ends in column, which
            // waits for a non-empty adapter. The wait for zero items is done here instead.
            waitFor(() -> list.getAdapter().getItemCount() == 0);
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ly_empty_view).getVisibility());
            // Clearing the query must bring back both rows in their first order and hide the empty
            // view again.
            assertEquals(lines.get(mode), filtered(home, list, "", 2));
            assertEquals(View.GONE, tab.getView().findViewById(R.id.ly_empty_view).getVisibility());

            list.getChildAt(0).performClick();
            Intent line = shadowOf(app).getNextStartedActivity();
            // getShortClassName gives names inside the app package with a leading dot, which is
            // why the expected names start with ".ui.activity".
            assertEquals(details[mode], line.getComponent().getShortClassName());
            assertEquals(firstLines[mode], line.getStringExtra("line_id"));
        }

        // The Lines tab of a stop page: Riverside (bus line 2 only), Market Square (M1), Harbour Gate (tram 5).
        Intent[] stops = {BusStopActivity.createIntent(app, "VD_KRV_1007", "Riverside", "7", 45.03, 10.09, null),
                SubwayStationActivity.createIntent(app, "VD_KRV_S02", "Market Square", "S02", 45.021, 10.029, null),
                TramStationActivity.createIntent(app, "VD_KRV_T01", "Harbour Gate", "VD_KRV_T01", 45.012, 10.008, null)};
        for (int mode = 0; mode < 3; mode++) {
            // Each stop page is built from its intent's own component class, and setup runs it up
            // to resumed. Its Lines list is then looked up with the same id the network's main
            // list uses.
            FragmentActivity page = Robolectric.buildActivity(Class.forName(stops[mode].getComponent().getClassName()).asSubclass(FragmentActivity.class), stops[mode]).setup().get();
            ((BottomNavigationView) page.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_lines);
            int listId = LISTS[mode];
            waitFor(() -> page.findViewById(listId) != null);
            // The bus stop expects index 1 of the bus names (Market Square - Riverside); subway
            // and tram expect index 0 (Line M1, Harbour Gate - Pine Hill).
            assertEquals(asList(lines.get(mode).get(mode == 0 ? 1 : 0)), column(page.findViewById(listId), R.id.line_name));
        }
    }

    @Test
    public void aLinesDetailsListEachDirectionsStopsInOrderAndMapTheRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeActivityTest.openHome(syncAndGoToCity(pickCity(0)));
        List<List<String>> titles = asList(asList("Harbour Gate - Pine Hill", "Pine Hill - Harbour Gate"),
                asList("to University", "to Harbour Gate"), asList("to Pine Hill", "to Harbour Gate"));
        // Direction 0's stops in order. Direction 1 is expected to be the same list reversed.
        List<List<String>> stops = asList(asList("Harbour Gate", "Market Square", "Old Mill", "Clock Tower", "University", "Pine Hill"),
                asList("Harbour Gate", "Market Square", "Clock Tower", "University"), asList("Harbour Gate", "Market Square", "Old Mill", "Pine Hill"));
        String[] stopPages = {".ui.activity.BusStopActivity", ".ui.activity.SubwayStationActivity", ".ui.activity.TramStationActivity"};
        // Bus stop pages take a stop_id extra, while subway and tram station pages take
        // station_id.
        String[] stopKeys = {"stop_id", "station_id", "station_id"};
        // The second stop of direction 0 for each mode, which is Market Square at index 1 of
        // stops.
        String[] secondStops = {"VD_KRV_1002", "VD_KRV_S02", "VD_KRV_T02"};

        for (int mode = 0; mode < 3; mode++) {
            RecyclerView lines = openLines(home, DRAWER_ITEMS[mode]).getView().findViewById(LISTS[mode]);
            // The names aren't used here; the call only waits until rows exist and are laid out,
            // so getChildAt(0) below finds a child.
            column(lines, R.id.line_name);
            lines.getChildAt(0).performClick();
            Intent line = shadowOf(app).getNextStartedActivity();
            FragmentActivity details = Robolectric.buildActivity(Class.forName(line.getComponent().getClassName()).asSubclass(FragmentActivity.class), line).setup().get();
            ViewPager pager = details.findViewById(R.id.viewpager);
            // One page per direction.
            assertEquals(2, pager.getAdapter().getCount());

            // The direction tabs read on the primary-coloured bar, the selected one apart from the other.
            ColorStateList tabText = ((TabLayout) details.findViewById(R.id.tl_routes)).getTabTextColors();
            // Falls back to 0 if no colour matches the selected state. The selected colour must
            // differ from both the bar's primary colour and the unselected default.
            int selected = tabText.getColorForState(new int[] {android.R.attr.state_selected}, 0);
            assertNotEquals(app.getColor(R.color.colorPrimary), selected);
            assertNotEquals(tabText.getDefaultColor(), selected);

            // One tab per direction, each listing its stops in order; the way back is the way there reversed.
            List<String> reversed = new ArrayList<>(stops.get(mode));
            // Reversing a copy is needed because Arrays.asList lists can be reordered in place.
            // Reversing stops directly would corrupt the direction-0 check and the sizes used
            // below.
            Collections.reverse(reversed);
            for (int direction = 0; direction < 2; direction++) {
                assertEquals(titles.get(mode).get(direction), pager.getAdapter().getPageTitle(direction).toString());
                assertEquals(direction == 0 ? stops.get(mode) : reversed, column(page(details, direction).findViewById(ROUTE_LISTS[mode]), STOP_NAMES[mode]));
            }

            // A tap on a stop opens its page.
            RecyclerView there = page(details, 0).findViewById(ROUTE_LISTS[mode]);
            // Child 1 is the second stop of the way out, expected to open secondStops[mode].
            there.getChildAt(1).performClick();
            Intent stop = shadowOf(app).getNextStartedActivity();
            assertEquals(stopPages[mode], stop.getComponent().getShortClassName());
            assertEquals(secondStops[mode], stop.getStringExtra(stopKeys[mode]));

            // The map shows the selected direction: a marker per stop and the route through them in order.
            details.findViewById(R.id.fab_show_map).performClick();
            // Pressing the map button hides the pager, as asserted next.
            GoogleMap map = map(details);
            assertEquals(View.GONE, pager.getVisibility());
            List<LatLng> route = map.getPolylines().get(0).getPoints();
            assertEquals(1, map.getPolylines().size());
            // One polyline point per stop of the direction.
            assertEquals(stops.get(mode).size(), route.size());
            // Markers come in the same order as the polyline points, so marker i sits on stop i of
            // the selected direction.
            assertEquals(route, positions(map.getMarkers()));
            ((TabLayout) details.findViewById(R.id.tl_routes)).getTabAt(1).select();
            // The copy keeps the map's own point list unchanged. Reversed, the way back must equal
            // the way out, point for point.
            List<LatLng> back = new ArrayList<>(map.getPolylines().get(0).getPoints());
            Collections.reverse(back);
            assertEquals(route, back);
            // After the tab switch, the markers are checked against the new polyline's order.
            assertEquals(map.getPolylines().get(0).getPoints(), positions(map.getMarkers()));

            // Market Square, next to last on the way back: its info window names it, and a tap there opens its page.
            Marker marker = map.getMarkers().get(stops.get(mode).size() - 2);
            map.performMarkerClick(marker);
            assertTrue(HomeActivityTest.texts(map.getInfoWindowView(), new ArrayList<>()).contains("Market Square"));
            // The info-window tap must open the same page and id as the row tap above.
            map.performInfoWindowClick(marker);
            stop = shadowOf(app).getNextStartedActivity();
            assertEquals(stopPages[mode], stop.getComponent().getShortClassName());
            assertEquals(secondStops[mode], stop.getStringExtra(stopKeys[mode]));

            // Switching back to the lists makes the pager visible again.
            details.findViewById(R.id.fab_show_lines).performClick();
            assertEquals(View.VISIBLE, pager.getVisibility());
        }
    }

    /** The pager's page of this direction. */
    private static View page(FragmentActivity details, int direction) throws InterruptedException {
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(direction, false);
        // Relies on the tag FragmentPagerAdapter gives its pages, "android:switcher:<pager
        // id>:<position>". Setting the current item without smooth scrolling first makes sure that
        // page is created.
        return details.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + direction).getView();
    }

    /** The map that the map button swapped in. */
    private static GoogleMap map(FragmentActivity details) throws InterruptedException {
        // A one-element array lets the callback lambda store the map, since a lambda can't assign
        // a local variable.
        GoogleMap[] map = new GoogleMap[1];
        waitFor(() -> details.getSupportFragmentManager().findFragmentById(R.id.container_map) != null);
        ((SupportMapFragment) details.getSupportFragmentManager().findFragmentById(R.id.container_map)).getMapAsync(ready -> map[0] = ready);
        // Also waits for markers, so callers read a map whose stops are already drawn rather than
        // one just handed over.
        waitFor(() -> map[0] != null && !map[0].getMarkers().isEmpty());
        return map[0];
    }

    /**
     * Keeps the markers' order so the result can be compared with polyline points index by index.
     */
    private static List<LatLng> positions(List<Marker> markers) {
        List<LatLng> positions = new ArrayList<>();
        for (Marker marker : markers) positions.add(marker.getPosition());
        return positions;
    }
}
