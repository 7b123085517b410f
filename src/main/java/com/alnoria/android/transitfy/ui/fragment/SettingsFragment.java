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

/**
 * Preference screen for syncing, contact, about and rating. Every rx subscription started here
 * goes into one set.
 */
public class SettingsFragment extends androidx.preference.g implements dagger.android.a.b {

    DispatchingAndroidInjector<Fragment> childInjector;

    SyncStateStore dataRepository;
    GetStop syncDataUseCase;

    private rx.h.b subscriptions = new rx.h.b();

    @Override
    public void a(Context context) {
        dagger.android.a.a_2.a(this);
        super.a(context);
    }

    @Override
    public void a(Bundle savedInstanceState, String rootKey) {
        // Every key looked up below must exist in R.xml.preferences. A missing key gives null, and
        // setting its listener then throws.
        a(R.xml.preferences, rootKey);

        loadSyncSummary();

        Preference refreshPreference = a("setting.sync.now");
        refreshPreference.a(new Preference.c() {
            @Override
            public boolean a(Preference preference) {
                startSync();
                return true;
            }
        });

        Preference feedbackPreference = a("setting.contact");
        feedbackPreference.a(new Preference.c() {
            @Override
            public boolean a(Preference preference) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The rfc822 type narrows the chooser to apps that handle email.
                intent.setType("message/rfc822");
                // EXTRA_EMAIL expects a String array even for a single recipient.
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{SettingsFragment.this.a(R.string.setting_send_email_to)});
                intent.putExtra(Intent.EXTRA_SUBJECT, SettingsFragment.this.a(R.string.setting_send_email_subject));
                // If no app can take the intent, the tap does nothing but is still reported as
                // handled.
                try {
                    SettingsFragment.this.a(Intent.createChooser(intent, SettingsFragment.this.a(R.string.setting_send_email)));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });

        Preference aboutPreference = a("setting.about");
        aboutPreference.a(new Preference.c() {
            @Override
            public boolean a(Preference preference) {
                Intent intent = new Intent(SettingsFragment.this.p(), AboutActivity.class);
                SettingsFragment.this.a(intent);
                return true;
            }
        });

        Preference rateAppPreference = a("setting.rate");
        rateAppPreference.a(new Preference.c(){
            @Override
            public boolean a(Preference preference) {
                // The market scheme needs a store app. Without one, the exception is swallowed and
                // nothing opens.
                final Uri uri = Uri.parse("market://details?id=" + p().getPackageName());
                final Intent goToMarketIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    SettingsFragment.this.a(goToMarketIntent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });
    }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public dagger.android.b<Fragment> F_() {
        return childInjector;
    }

    private void loadSyncSummary() {

        final Preference syncSummaryPreference = a("setting.sync.data");

        final rx.l subscription = syncDataUseCase.executeNow()
                .b(rx.schedulers.Schedulers.computation())
                .a(rx.a.b.a_2.a())
                .a(route -> showSyncSummary(syncSummaryPreference, route), SettingsFragment::onSummaryError);
        subscriptions.a(subscription);
    }

    private void showSyncSummary(Preference syncSummaryPreference, Route route) {
        // A null route leaves the sync summary text unchanged.
        if (route != null) {
            // The date is looked up per route origin and code, then shown as short date and time
            // in the default locale.
            Date lastSyncDate = dataRepository.getLastSyncDate(route.getOrigin(), route.getCode());

            syncSummaryPreference.a(a(R.string.setting_sync_data_automatic_summary,
                    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT,
                            Locale.getDefault()).format(lastSyncDate)));
        }
    }

    private void startSync() {
        // Each tap adds a new subscription, and earlier ones stay active until the set is cleared.
        final rx.l subscription = syncDataUseCase.executeNow()
                .b(rx.schedulers.Schedulers.computation())
                .a(rx.a.b.a_2.a())
                .a(this::openCitySync, SettingsFragment::onSyncError);
        subscriptions.a(subscription);

    }

    private void openCitySync(Route route) {
        // With no route, the sync screen is not opened.
        if (route != null) {
            Intent syncIntent = CitySyncActivity.newIntent(n(), route.getOrigin(), route.getCode(),
                    route.getName(), route.getOperator());
            a(syncIntent);
        }
    }

    @Override
    public void A() {
        super.A();
        subscriptions.c();
    }

    private static void onSyncError(Throwable throwable) {

    }

    private static void onSummaryError(Throwable throwable) {

    }

}
