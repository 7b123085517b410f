/*
 * Onboarding activity that injects its own fields with AndroidInjection, logs a screen view, and
 * builds five slides. It passes those slides, with colour and button resources, to the inherited
 * onboarding methods. Its presenter handling repeats BaseInjectActivity's reflective pattern:
 * onResume attaches this view to each presenter field and then calls initPresenter, and onPause
 * detaches them. openCitySelector starts CitySelectorActivity in a cleared task.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.mvp.view.MvpView;
import com.alnoria.android.transitfy.ui.contract.SimpleContract;
import com.alnoria.android.transitfy.ui.presenter.RefreshPresenter;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Onboarding screen built from five slides. n asks the presenter to complete the welcome flow, and
 * openCitySelector opens the city selector as a fresh task.
 */
public class WelcomeActivity extends com.codemybrainsout.onboarder.a_2 implements SimpleContract.View2, HasSupportFragmentInjector {

    /**
     * Returned from supportFragmentInjector and set through WelcomeActivityInjector; it stays null
     * until onCreate has injected it.
     */
    DispatchingAndroidInjector<Fragment> androidInjector;

    /**
     * Read in onCreate right after AndroidInjection.inject, so it must be set by then.
     */
    AnalyticsTracker tracker;

    /**
     * n and initPresenter attach this presenter directly before calling it, independent of the
     * reflective pass in onResume.
     */
    RefreshPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must run before super.onCreate and before the tracker call below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        tracker.logScreenView(this, this.getClass().getSimpleName());

        setupOnboardingSlides();
    }

    private void setupOnboardingSlides() {
        // Each slide takes a title string, a description string and a drawable; list order follows
        // the adds, cities first and cloud last.
        com.codemybrainsout.onboarder.c slide1 = new com.codemybrainsout.onboarder.c(getString(R.string.welcome_cities_section_title),
                getString(R.string.welcome_cities_section_description), R.drawable.skyline);

        com.codemybrainsout.onboarder.c slide2 = new com.codemybrainsout.onboarder.c(getString(R.string.welcome_favorites_section_title),
                getString(R.string.welcome_favorites_section_description), R.drawable.favorite_transport);

        com.codemybrainsout.onboarder.c slide3 = new com.codemybrainsout.onboarder.c(getString(R.string.welcome_lines_section_title),
                getString(R.string.welcome_lines_section_description), R.drawable.route);

        com.codemybrainsout.onboarder.c slide4 = new com.codemybrainsout.onboarder.c(getString(R.string.welcome_realtime_section_title),
                getString(R.string.welcome_realtime_section_description), R.drawable.real_time_arrival);

        com.codemybrainsout.onboarder.c slide5 = new com.codemybrainsout.onboarder.c(getString(R.string.welcome_cloud_section_title),
                getString(R.string.welcome_cloud_section_description), R.drawable.smartphone);

        final List<com.codemybrainsout.onboarder.c> slides = new ArrayList<>();

        slides.add(slide1);
        slides.add(slide2);
        slides.add(slide3);
        slides.add(slide4);
        slides.add(slide5);

        List<Integer> colorList = new ArrayList<>();
        // Every slide gets the same three colour resources, and colorList gains one grey_200 entry
        // per slide, so both lists have the same length, five here.
        for (com.codemybrainsout.onboarder.c slide : slides) {
            slide.c(R.color.white);
            slide.a(R.color.color_text);
            slide.b(R.color.color_secondary_text_icons);

            colorList.add(R.color.grey_200);
        }

        // The finish-button string, colorList and colorPrimary are passed first, and a(slides)
        // comes last.
        d(R.string.welcome_finish_button);

        a(true);
        b(colorList);
        c(R.color.colorPrimary);

        a(slides);
    }

    @Override
    public void n() {
        // The view is attached before openCitySelector, so the presenter can already call back into
        // this activity, for example through openCitySelector.
        presenter.attachView(this);
        presenter.openCitySelector();
    }

    /**
     * Plain explicit intent with no extras or flags.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    @Override
    public void openCitySelector() {
        Intent intent = CitySelectorActivity.createIntent(this);
        // NEW_TASK together with CLEAR_TASK removes every activity in the existing task, this one
        // included, so Back from the city selector does not return to onboarding.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResume() {
        super.onResume();
        // Runs only when this activity is an MvpView; getDeclaredFields lists only fields declared
        // on the runtime class, so a subclass would not see the three fields above.
        if (MvpView.class.isAssignableFrom(this.getClass())) {
            // Attach this view to every presenter declared as a field
            Class clz = getClass();
            Field[] fields = clz.getDeclaredFields();
            if (fields != null) {
                for (int i = 0; i < fields.length; i++) {
                    Class clz_f = NealPresenter.class;
                    if (clz_f.isAssignableFrom(fields[i].getType())) {
                        try {
                            // Each matching field must hold a presenter by now, as its value is
                            // used without a null check; an IllegalAccessException is printed and
                            // that field is skipped.
                            NealPresenter target = (NealPresenter) fields[i].get(this);
                            target.attachView(this);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Sits inside the fields check after the loop, so initPresenter always follows the
                // attach pass and then attaches presenter once more itself.
                initPresenter();
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPause() {
        // Detaching runs whether or not the class is an MvpView, unlike the attach in onResume.
        super.onPause();
        // Detach this view from every presenter declared as a field
        Class clz = getClass();
        Field[] fields = clz.getDeclaredFields();
        if (fields != null) {
            for (int i = 0; i < fields.length; i++) {
                Class clz_f = NealPresenter.class;
                if (clz_f.isAssignableFrom(fields[i].getType())) {
                    try {
                        NealPresenter target = (NealPresenter) fields[i].get(this);
                        target.detachView();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Called from onResume, so markFirstAccessDone runs again on every resume.
     */
    protected void initPresenter() {
        presenter.attachView(this);
        presenter.markFirstAccessDone();
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return androidInjector;
    }
}
