/*
 * Hides where sync state lives: last sync time per city and data type, the first-access flag, and
 * whether syncing is enabled.
 */
package com.alnoria.android.transitfy.data.sync;

import java.util.Date;

public interface SyncStateStore {
  Date getLastSyncDate(String city, String type);

  void setLastSyncDate(String city, String type, Date date);

  boolean isFirstAccess();

  boolean markFirstAccessDone();

  boolean isSyncEnabled();
}
