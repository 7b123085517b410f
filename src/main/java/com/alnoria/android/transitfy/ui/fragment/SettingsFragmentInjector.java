/*
 * Static setters that write the child fragment injector, the sync state store and the sync use
 * case into SettingsFragment's package-visible fields, which must be set before
 * onCreatePreferences reads them; they keep no state.
 */
package com.alnoria.android.transitfy.ui.fragment;

import androidx.fragment.app.Fragment;

import com.alnoria.android.transitfy.data.sync.SyncStateStore;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;

import dagger.android.DispatchingAndroidInjector;

public final class SettingsFragmentInjector {

    public static void injectChildInjector(SettingsFragment instance, DispatchingAndroidInjector<Fragment> childInjector) {
        instance.childInjector = childInjector;
    }

    public static void injectDataRepository(SettingsFragment instance, SyncStateStore dataRepository) {
        instance.dataRepository = dataRepository;
    }

    public static void injectSyncDataUseCase(SettingsFragment instance, GetStop syncDataUseCase) {
        instance.syncDataUseCase = syncDataUseCase;
    }
}
