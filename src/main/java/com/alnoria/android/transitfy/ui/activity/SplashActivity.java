/*
 * Entry screen of the app. When presenters attach, it starts the ad SDK with the key from
 * resources. Only after the SDK reports that it has finished does it attach to the presenter and
 * call openStartScreen. The presenter then chooses one of openHome, openCitySelector or
 * openWelcome.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.contract.ProgressContract;
import com.alnoria.android.transitfy.ui.presenter.StationLoadPresenter;

public class SplashActivity extends BaseAdActivity implements ProgressContract.View2 {

    StationLoadPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.splash_activity;
    }

    @Override
    protected void onPresentersAttached() {
        MoPub.initializeSdk(this, new SdkConfiguration.Builder(getString(R.string.ad_unit_mopub_key))
                .withLogLevel(MoPubLog.LogLevel.DEBUG)
                .build(), new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                // Attaching and navigating inside this callback means no screen opens before the
                // ad SDK has finished starting.
                presenter.attachView(SplashActivity.this);
                presenter.openStartScreen();
            }
        });
    }
    @Override
    public void openHome() {
        Intent homeActivityIntent = HomeActivity.createIntent(SplashActivity.this);
        // CLEAR_TASK with NEW_TASK replaces the whole task, so back from the new screen cannot
        // return to the splash. openCitySelector and openWelcome use the same flags.
        homeActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(homeActivityIntent);
    }

    @Override
    public void openCitySelector() {
        Intent citySelectorActivity = CitySelectorActivity.createIntent(this);
        citySelectorActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(citySelectorActivity);
    }

    @Override
    public void openWelcome() {
        Intent welcomeActivity = WelcomeActivity.createIntent(this);
        welcomeActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(welcomeActivity);
    }
}
