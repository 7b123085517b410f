/*
 * Opens the bus, subway and tram stop screens against the test server at a fixed time of day and
 * compares their arrival rows. It then moves the server clock and refreshes, and finally stops the
 * server and expects the error view. today builds the fixed clock. rows waits for the refresh
 * spinner to stop and flattens each row into its texts minus clock times. refreshed taps the
 * toolbar refresh item before reading. Clock times are stripped so the expected strings depend
 * only on the relative minutes.
 */
package com.alnoria.android.transitfy.ui.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alnoria.android.transitfy.R;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArrivalsTest extends WithServer {

    /**
     * Fixes the clock at hour:minute on the current date in the default zone, so today(12, 3) is
     * 12:03 today.
     */
    static Clock today(int hour, int minute) {
        return Clock.fixed(LocalDate.now().atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
    }

    /** The Estimates tab's rows once loaded, each as its visible texts without the clock times. */
    static List<String> rows(Activity page) throws InterruptedException {
        SwipeRefreshLayout refresh = page.findViewById(R.id.swipeRefreshLayout);
        // Waits for the refresh spinner to stop, which marks the load as finished.
        waitFor(() -> refresh != null && !refresh.isRefreshing());
        RecyclerView list = laidOut(page.findViewById(R.id.rv_bus_estimate));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = HomeActivityTest.texts(list.getChildAt(i), new ArrayList<>());
            // Drops texts shaped like 12:05 or 12:05:30 and keeps the line, the destination and
            // minute counts such as "0 min".
            texts.removeIf(text -> text.matches("\\d\\d:\\d\\d(:\\d\\d)?"));
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    static List<String> refreshed(Activity page) throws InterruptedException {
        shadowOf(page).clickMenuItem(R.id.refresh);
        return rows(page);
    }

    @Test
    public void eachModesTabListsTheServersNextArrivalsAndRefreshes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.setClock(today(12, 0));
        syncAndGoToCity(pickCity(0));
        Activity bus = Robolectric.buildActivity(BusStopActivity.class, BusStopActivity.createIntent(app,
                "VD_KRV_1002", "Market Square", "2", 45.022, 10.03, null)).setup().get();
        Activity subway = Robolectric.buildActivity(SubwayStationActivity.class, SubwayStationActivity.createIntent(app,
                "VD_KRV_S03", "Clock Tower", "S03", 45.044, 10.059, null)).setup().get();
        Activity tram = Robolectric.buildActivity(TramStationActivity.class, TramStationActivity.createIntent(app,
                "VD_KRV_T02", "Market Square", "702", 45.024, 10.028, null)).setup().get();

        // Bus rows come soonest first; subway and tram rows by line, each row's times soonest first.
        assertEquals(asList("2 Riverside 0 min 15 min", "1 Harbour Gate 5 min 15 min", "1 Pine Hill 7 min 17 min"), rows(bus));
        assertEquals(asList("M1 University 0 min 5 min", "M1 Harbour Gate 4 min 9 min",
                "M2 Stone Bridge 2 min 8 min", "M2 Riverside 2 min 8 min"), rows(subway));
        assertEquals(asList("5 Pine Hill 7 min 15 min", "5 Harbour Gate 2 min 10 min", "8 Lantern Park 4 min 16 min"), rows(tram));

        // Three minutes later the bus rows count down by three (Harbour Gate goes from 5 min to 2
        // min). The Riverside arrival that was due at 0 min has passed, so its next times, 12 and
        // 27 min, move that row to the end.
        server.setClock(today(12, 3));
        assertEquals(asList("1 Harbour Gate 2 min 12 min", "1 Pine Hill 4 min 14 min", "2 Riverside 12 min 27 min"), refreshed(bus));
        assertEquals("M1 University 2 min 7 min", refreshed(subway).get(0));
        assertEquals("5 Pine Hill 4 min 12 min", refreshed(tram).get(0));

        // With the server stopped, each refresh fails, and each screen must hide its list and show
        // the error view.
        server.stop();
        for (Activity page : asList(bus, subway, tram)) {
            refreshed(page);
            assertEquals(View.VISIBLE, page.findViewById(R.id.ly_error_view).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.rv_bus_estimate).getVisibility());
        }
    }
}
