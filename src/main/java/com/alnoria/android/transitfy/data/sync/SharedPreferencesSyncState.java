/*
 * Keeps sync bookkeeping in two SharedPreferences. The first holds the first-access flag and a
 * last sync time per city and data type; the second holds the sync toggle. Writes go through
 * apply, which updates the in-memory values at once and saves to disk later.
 */
package com.alnoria.android.transitfy.data.sync;

import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;

public class SharedPreferencesSyncState implements SyncStateStore {
  private SharedPreferences preferences;
  private SharedPreferences settings;

  public SharedPreferencesSyncState(SharedPreferences preferences,
                                    SharedPreferences settings) {
    this.preferences = preferences;
    this.settings = settings;
  }

  @Override
  public boolean isFirstAccess() {
    return preferences.getBoolean("first_access", true);
  }

  @Override
  public boolean markFirstAccessDone() {
    preferences.edit()
        .putBoolean("first_access", false)
        .apply();
    // Reads the flag back after the write, and because apply updates memory immediately this
    // returns false.
    return isFirstAccess();
  }

  @Override
  public Date getLastSyncDate(String city, String type) {
    Date date;
    // This key must match the one built in setLastSyncDate. City "x" and type "bus" give
    // "last_sync_date__x_bus", with two underscores because the prefix already ends in one.
    String key = String.format("%s_%s_%s",
        "last_sync_date_", city, type);

    long time = preferences.getLong(key, -1);

    if (time == -1) { // No sync stored yet, so start from the beginning of today
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date());
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);

      date = calendar.getTime();

      // Storing this midnight means later calls, even on later days, return this same date rather
      // than a fresh midnight.
      setLastSyncDate(city, type, date);
    } else {
      date = new Date(time);
    }

    return date;
  }

  @Override
  public void setLastSyncDate(String city, String type, Date date) {
    String key = String.format("%s_%s_%s",
        "last_sync_date_", city, type);

    preferences.edit()
        .putLong(key, date.getTime())
        .apply();
  }

  @Override
  public boolean isSyncEnabled() {
    return settings.getBoolean("setting.sync.data", true);
  }
}
