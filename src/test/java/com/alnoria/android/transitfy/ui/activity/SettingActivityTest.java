/*
 * Opens settings from the home drawer after syncing the second city in the selector. It checks the
 * automatic-sync switch's summary and its effect on SyncStateStore, and the intents that the
 * sync-now, contact, about and rate rows start. tap clicks each row the way a user would, finding
 * it through the preference adapter's key-to-position lookup.
 */
package com.alnoria.android.transitfy.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.TransitfyApp;
import com.alnoria.android.transitfy.data.sync.SyncStateStore;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends WithServer {

    /** Taps the preference row with this key as a user does. */
    private static void tap(PreferenceFragmentCompat settings, String key) {
        // The list is laid out first so that findViewHolderForAdapterPosition returns a holder
        // rather than null for rows beyond the visible area; the adapter's
        // PreferencePositionCallback maps the key to its position.
        RecyclerView list = laidOut(settings.getListView());
        int position = ((androidx.preference.PreferenceGroup.PreferencePositionCallback) list.getAdapter())
                .getPreferenceAdapterPosition(key);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void switchSummaryAndEachItemDoTheirJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent pellin = pickCity(1);
        HomeActivity home = HomeActivityTest.openHome(syncAndGoToCity(pellin));
        // The default of -1 makes a missing value fail the check below. The value is later
        // formatted through new Date, so it must be epoch milliseconds for the summary to match.
        long synced = app.getSharedPreferences("transitfy", Context.MODE_PRIVATE).getLong("last_sync_date__OS_PLN", -1);
        assertTrue(synced > 0);
        // Drawer item 1001 starts SettingActivity instead of swapping a fragment, so the started
        // intent is used to build the activity.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, fromDrawer(home, 1001)).setup().get();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        SwitchPreferenceCompat autoSync = settings.findPreference("setting.sync.data");
        SyncStateStore syncState = ((TransitfyApp) app).getComponent().syncStateStore();

        // The summary is filled asynchronously and stays null until the stored time has been read.
        waitFor(() -> autoSync.getSummary() != null);
        // The expected text formats the stored timestamp with the default locale's short date and
        // short time format, so the summary must use the same format to match.
        String lastSync = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault())
                .format(new Date(synced));
        assertEquals(app.getString(R.string.setting_sync_data_automatic_summary, lastSync), autoSync.getSummary().toString());

        // Syncing leaves automatic sync on. Each tap flips the switch and the store together, and
        // the second tap puts the state back.
        assertTrue(syncState.isSyncEnabled());
        tap(settings, "setting.sync.data");
        assertFalse(autoSync.isChecked());
        assertFalse(syncState.isSyncEnabled());
        tap(settings, "setting.sync.data");
        assertTrue(syncState.isSyncEnabled());

        tap(settings, "setting.sync.now");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent sync = shadowOf(app).getNextStartedActivity();
        assertEquals(CitySyncActivity.class.getName(), sync.getComponent().getClassName());
        // Sync now must carry the same city, country and name extras as the selector's original
        // intent.
        for (String extra : new String[]{"city_code", "country_code", "city_name"}) {
            assertEquals(pellin.getStringExtra(extra), sync.getStringExtra(extra));
        }

        tap(settings, "setting.contact");
        // The contact row wraps an ACTION_SEND email in a chooser, with the recipient taken from a
        // string resource.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{app.getString(R.string.setting_send_email_to)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        tap(settings, "setting.about");
        assertEquals(AboutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        tap(settings, "setting.rate");
        // Rating opens this app's own package page through a market URI.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(app).getNextStartedActivity().getData());
    }
}
