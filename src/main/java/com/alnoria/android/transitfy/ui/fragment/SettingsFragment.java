/*
 * Settings screen built from a preferences XML resource, with click handlers for a manual sync, a
 * contact email, an about screen and a store rating page. On creation it asks the sync use case
 * for a route and, if one arrives, shows that route's last sync time as the sync summary. The sync
 * preference runs the same use case again and opens the city sync screen for the returned route.
 * Both lookups run on the computation scheduler, deliver on the main thread and are held in one
 * composite subscription that onPause clears.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.sync.SyncStateStore;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.ui.activity.AboutActivity;
import com.alnoria.android.transitfy.ui.activity.CitySyncActivity;

import dagger.android.DispatchingAndroidInjector;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class SettingsFragment extends androidx.preference.PreferenceFragmentCompat implements dagger.android.support.HasSupportFragmentInjector {

    /**
     * Set, with the two fields below, by SettingsFragmentInjector during onAttach.
     */
    DispatchingAndroidInjector<Fragment> childInjector;

    SyncStateStore dataRepository;
    GetStop syncDataUseCase;

    /**
     * clear() in onPause unsubscribes everything added so far but leaves the composite usable, so
     * a sync started after resuming is still tracked.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach so the use case and store are set before
        // onCreatePreferences runs.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);

        loadSyncSummary();

        // Each key must match a preference in R.xml.preferences; findPreference returns null
        // otherwise and setting the listener would throw.
        Preference refreshPreference = findPreference("setting.sync.now");
        refreshPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                startSync();
                return true;
            }
        });

        Preference feedbackPreference = findPreference("setting.contact");
        feedbackPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type narrows the chooser to apps that handle email messages.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{SettingsFragment.this.getString(R.string.setting_send_email_to)});
                intent.putExtra(Intent.EXTRA_SUBJECT, SettingsFragment.this.getString(R.string.setting_send_email_subject));
                // With no matching app the exception is swallowed and the tap does nothing.
                try {
                    SettingsFragment.this.startActivity(Intent.createChooser(intent, SettingsFragment.this.getString(R.string.setting_send_email)));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });

        Preference aboutPreference = findPreference("setting.about");
        aboutPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(SettingsFragment.this.getActivity(), AboutActivity.class);
                SettingsFragment.this.startActivity(intent);
                return true;
            }
        });

        Preference rateAppPreference = findPreference("setting.rate");
        rateAppPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener(){
            @Override
            public boolean onPreferenceClick(Preference preference) {
                final Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                final Intent goToMarketIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    SettingsFragment.this.startActivity(goToMarketIntent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });
    }

    /**
     * Takes no arguments; dependencies arrive through injection on attach.
     */
    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public dagger.android.AndroidInjector<Fragment> supportFragmentInjector() {
        return childInjector;
    }

    private void loadSyncSummary() {

        final Preference syncSummaryPreference = findPreference("setting.sync.data");

        // If the fragment pauses before the result arrives, clear() cancels it and the summary
        // keeps its current text.
        final rx.Subscription subscription = syncDataUseCase.executeNow()
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(route -> showSyncSummary(syncSummaryPreference, route), SettingsFragment::onSummaryError);
        subscriptions.add(subscription);
    }

    private void showSyncSummary(Preference syncSummaryPreference, Route route) {
        // A null route leaves the summary unchanged.
        if (route != null) {
            // The date is looked up by the route's origin and code, formatted as short date and
            // short time in the default locale, then inserted into the summary string resource.
            Date lastSyncDate = dataRepository.getLastSyncDate(route.getOrigin(), route.getCode());

            syncSummaryPreference.setSummary(getString(R.string.setting_sync_data_automatic_summary,
                    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT,
                            Locale.getDefault()).format(lastSyncDate)));
        }
    }

    private void startSync() {
        // Same use case as the summary; the route it emits supplies the origin, code, name and
        // image URL for the city sync screen.
        final rx.Subscription subscription = syncDataUseCase.executeNow()
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::openCitySync, SettingsFragment::onSyncError);
        subscriptions.add(subscription);

    }

    private void openCitySync(Route route) {
        // A null route opens nothing.
        if (route != null) {
            Intent syncIntent = CitySyncActivity.newIntent(getContext(), route.getOrigin(), route.getCode(),
                    route.getName(), route.getImageUrl());
            startActivity(syncIntent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending lookups are cancelled here, so a result arriving after pause neither touches the
        // preferences nor starts an activity.
        subscriptions.clear();
    }

    /**
     * Errors from either lookup are dropped without feedback, leaving the screen as it was.
     */
    private static void onSyncError(Throwable throwable) {

    }

    private static void onSummaryError(Throwable throwable) {

    }

}
