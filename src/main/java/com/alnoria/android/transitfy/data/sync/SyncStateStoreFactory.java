/*
 * Dagger-style factory that builds a SharedPreferencesSyncState from two SharedPreferences
 * providers. Each get call builds a new store and fetches both preferences again.
 */
package com.alnoria.android.transitfy.data.sync;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncStateStoreFactory implements Factory<SharedPreferencesSyncState> {
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<SharedPreferences> settingsProvider;

  /**
   * Both providers have the same type, so only their order tells them apart. The first feeds the
   * sync dates and first-access flag; the second feeds the sync setting.
   */
  public SyncStateStoreFactory(Provider<SharedPreferences> preferencesProvider,
                               Provider<SharedPreferences> settingsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SharedPreferencesSyncState get() {
    return createStore();
  }

  public SharedPreferencesSyncState createStore() {
    return new SharedPreferencesSyncState(
        preferencesProvider.get(), settingsProvider.get());
  }

  public static SyncStateStoreFactory create(Provider<SharedPreferences> preferencesProvider,
                                             Provider<SharedPreferences> settingsProvider) {
    return new SyncStateStoreFactory(preferencesProvider, settingsProvider);
  }
}
