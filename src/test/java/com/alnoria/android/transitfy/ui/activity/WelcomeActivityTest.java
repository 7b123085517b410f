/*
 * Runs the first-launch welcome flow. It reaches WelcomeActivity through the splash and steps
 * through its cards. Finishing must open the city selector, and a new launch must then skip the
 * welcome screen.
 */
package com.alnoria.android.transitfy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alnoria.android.transitfy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void finishingTheCardsOpensTheCitySelectorAndEndsTheFirstRun() throws Exception {
        Intent welcome = SplashActivityTest.nextScreen();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        assertEquals(activity.getString(R.string.welcome_cities_section_title),
                ((TextView) activity.findViewById(android.R.id.title)).getText().toString());
        // The finish button is hidden on the first card; four taps on the next button reach the
        // last card, where the cloud title shows.
        assertEquals(View.GONE, activity.findViewById(android.R.id.button1).getVisibility());
        for (int card = 1; card < 5; card++) activity.findViewById(android.R.id.button3).performClick();
        assertEquals(activity.getString(R.string.welcome_cloud_section_title),
                ((TextView) activity.findViewById(android.R.id.title)).getText().toString());

        // Finishing must both start the city selector and end the first run, which the second
        // splash run proves by routing straight to the selector.
        activity.findViewById(android.R.id.button1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CitySelectorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CitySelectorActivity.class.getName(), SplashActivityTest.nextScreen().getComponent().getClassName());
    }
}
