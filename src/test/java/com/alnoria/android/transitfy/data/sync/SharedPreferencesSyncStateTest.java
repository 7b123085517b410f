/*
 * Checks SharedPreferencesSyncState against two real preference files, one for its stored state
 * and one for user settings: the first-access flag, last-sync dates kept per city and type, and
 * the default of the sync setting. Robolectric gives each test a fresh Application, so both files
 * start empty.
 */
package com.alnoria.android.transitfy.data.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesSyncStateTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    private final SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    private final SharedPreferencesSyncState state = new SharedPreferencesSyncState(preferences, settings);

    @Test
    public void firstAccessLastsUntilMarkedDone() {
        assertTrue(state.isFirstAccess());
        // The call must return false, and the flag must stay cleared afterwards.
        assertFalse(state.markFirstAccessDone());
        assertFalse(state.isFirstAccess());
    }

    @Test
    public void lastSyncDateStartsAtTodaysMidnightAndIsKeptPerCityAndType() {
        Date first = state.getLastSyncDate("es", "bus");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(first);
        // None of hour, minute or second is negative, so their sum is zero only when all three
        // are, which checks local midnight.
        assertEquals(0, calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND));
        // Reading the date also stores it, under "last_sync_date__" + city + "_" + type: es and
        // bus give last_sync_date__es_bus.
        assertEquals(first.getTime(), preferences.getLong("last_sync_date__es_bus", -1));

        // One hour later, stored for tram only; the bus date read afterwards must be unchanged.
        Date later = new Date(first.getTime() + 3_600_000L);
        state.setLastSyncDate("es", "tram", later);
        assertEquals(later, state.getLastSyncDate("es", "tram"));
        assertEquals(first, state.getLastSyncDate("es", "bus"));
    }

    @Test
    public void syncIsOnUnlessTheSettingIsOff() {
        // With no value stored for setting.sync.data, sync counts as enabled.
        assertTrue(state.isSyncEnabled());
        settings.edit().putBoolean("setting.sync.data", false).apply();
        assertFalse(state.isSyncEnabled());
    }
}
