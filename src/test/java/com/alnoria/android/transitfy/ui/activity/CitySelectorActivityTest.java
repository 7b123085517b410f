package com.alnoria.android.transitfy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.data.model.realm.City;
import com.alnoria.android.transitfy.server.TransitServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class CitySelectorActivityTest {
    private TransitServer server;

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

    /** Idles the main looper, letting background work finish, until the condition holds. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static CitySelectorActivity open() throws InterruptedException {
        CitySelectorActivity activity = Robolectric.buildActivity(CitySelectorActivity.class,
                CitySelectorActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        waitFor(() -> activity.findViewById(R.id.pg_load_cities).getVisibility() != View.VISIBLE);
        return activity;
    }

    static List<String> shownCities(CitySelectorActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_city_selector);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_city_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsTheServersCitiesByNameFiltersThemAndOpensTheTappedOne() throws Exception {
        CitySelectorActivity activity = open();
        assertEquals(Arrays.asList("Korvath", "Pellin", "Selmar"), shownCities(activity));

        Toolbar toolbar = activity.findViewById(R.id.toolbar_actionbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        search.setQuery("LM", false);
        waitFor(() -> shownCities(activity).size() == 1);
        assertEquals(Arrays.asList("Selmar"), shownCities(activity));

        ((RecyclerView) activity.findViewById(R.id.rv_city_selector)).getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CitySyncActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Selmar", next.getStringExtra("city_name"));
        assertEquals("VD", next.getStringExtra("city_code"));
        assertEquals("SLM", next.getStringExtra("country_code"));

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(City.class).equalTo("Id", "VD_KRV").findFirst().getTransports().get(0).setSynchronized(true);
        realm.commitTransaction();
        realm.close();
        server.stop();
        assertEquals(Arrays.asList("Korvath"), shownCities(open()));
    }

    @Test
    public void showsTheEmptyViewWhenTheServerIsDownAndNoCityIsStored() throws Exception {
        server.stop();
        CitySelectorActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_empty_view).getVisibility());
        assertEquals(new ArrayList<String>(), shownCities(activity));
    }
}
