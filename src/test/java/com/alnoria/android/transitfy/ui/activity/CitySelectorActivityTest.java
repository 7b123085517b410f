/*
 * Tests the city picker. It lists the server's cities sorted by name, narrows them with a search
 * query, and passes the tapped city to the sync screen through intent extras. With the server down
 * it lists only cities already stored, or shows the empty view when none are. open builds the
 * activity and waits for its loading indicator to hide, and shownCities reads the name of each row
 * in the list.
 */
package com.alnoria.android.transitfy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.data.model.realm.City;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class CitySelectorActivityTest extends WithServer {

    static CitySelectorActivity open() throws InterruptedException {
        CitySelectorActivity activity = Robolectric.buildActivity(CitySelectorActivity.class,
                CitySelectorActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The list or the empty view is read only after the loading indicator stops being visible.
        waitFor(() -> activity.findViewById(R.id.pg_load_cities).getVisibility() != View.VISIBLE);
        return activity;
    }

    static List<String> shownCities(CitySelectorActivity activity) {
        RecyclerView list = laidOut(activity.findViewById(R.id.rv_city_selector));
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
        // "LM" matches only Selmar, so the filter matches inside the name regardless of case. The
        // wait for a single row lets the filter finish.
        search.setQuery("LM", false);
        waitFor(() -> shownCities(activity).size() == 1);
        assertEquals(Arrays.asList("Selmar"), shownCities(activity));

        ((RecyclerView) activity.findViewById(R.id.rv_city_selector)).getChildAt(0).performClick();
        // Tapping a city starts the sync screen with the city's name, city code and country code
        // as extras, e.g. Selmar, VD and SLM.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CitySyncActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Selmar", next.getStringExtra("city_name"));
        assertEquals("VD", next.getStringExtra("city_code"));
        assertEquals("SLM", next.getStringExtra("country_code"));

        // Marks Korvath's first transport as synchronised in the device store and then stops the
        // server. The reopened picker must list Korvath alone.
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
        // With the server stopped and no city stored, the list is empty and the empty view is
        // shown.
        server.stop();
        CitySelectorActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_empty_view).getVisibility());
        assertEquals(new ArrayList<String>(), shownCities(activity));
    }
}
