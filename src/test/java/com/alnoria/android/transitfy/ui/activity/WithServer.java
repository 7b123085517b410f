package com.alnoria.android.transitfy.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.data.local.UserLocalDataSourceImpl;
import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.server.TransitServer;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.s;
import com.google.gson.Gson;
import com.mikepenz.fastadapter.FastAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs each test against the stand-in server, and walks the app's own screens to a synced city. */
public abstract class WithServer {
    protected TransitServer server;

    @Before
    public void startServer() throws Exception {
        server = TransitServer.start(0);
        System.setProperty("transitfy.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("transitfy.server");
    }

    /** Idles the main looper, letting background work finish, until the condition holds (at most a minute). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 6000) throw new AssertionError("still waiting after a minute");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lays a list out tall enough to hold all its rows. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    /** The city selector's tap on the city at this row (Korvath, Pellin, Selmar): the sync screen's intent. */
    public static Intent pickCity(int row) throws InterruptedException {
        CitySelectorActivity selector = CitySelectorActivityTest.open();
        laidOut(selector.findViewById(R.id.rv_city_selector)).getChildAt(row).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the home drawer's item with this identifier: the screen then in the content area. */
    public static Fragment showFromDrawer(HomeActivity home, long identifier) {
        HomeActivityTest.tapDrawerItem(home, ((FastAdapter<?>) HomeActivityTest.drawerList(home).getAdapter()).getPosition(identifier));
        return home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Taps the home drawer's item with this identifier: the intent it starts, if it starts one. */
    public static Intent fromDrawer(HomeActivity home, long identifier) {
        showFromDrawer(home, identifier);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Stores a signed-in user on the device, as the sign-in screen does. */
    public static void storeUser(String id) {
        new UserLocalDataSourceImpl(RuntimeEnvironment.getApplication().getSharedPreferences("transitfy", Context.MODE_PRIVATE), new Gson())
                .saveUser(new User(id, "Ada Weaver", "ada@example.org", null)).subscribe();
    }

    /** The ids of a user's favourites of one mode in the cloud store. */
    public static List<String> cloudFavourites(String user, String mode) {
        List<String> ids = new ArrayList<>();
        for (s document : FirebaseFirestore.getInstance().a("favorites").a(user).a(mode).a().getResult()) ids.add(document.getId());
        return ids;
    }

    /** Synchronise, then Go to city: the home screen's intent. */
    public static Intent syncAndGoToCity(Intent sync) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        CitySyncActivity activity = Robolectric.buildActivity(CitySyncActivity.class, sync).setup().get();
        waitFor(() -> activity.findViewById(R.id.btn_synchro_city).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btn_synchro_city).performClick();
        waitFor(() -> activity.findViewById(R.id.btn_go_to_city).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btn_go_to_city).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
