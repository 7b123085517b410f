/*
 * Tests the launcher's routing. nextScreen starts SplashActivity from the manifest's launch intent
 * and polls the queue of started activities until it opens something. The test calls it three
 * times, changing the stored state between runs: with the first-access flag unset it goes to
 * welcome, with the flag false it goes to the city selector, and once a default city exists in
 * Realm it goes to home.
 */
package com.alnoria.android.transitfy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alnoria.android.transitfy.data.model.realm.City;
import com.alnoria.android.transitfy.data.model.realm.StopInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the manifest's launcher through the app's Application and returns the screen it opens. */
    static Intent nextScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Up to 500 rounds of idling and 10 ms sleeps give the splash about five seconds of
        // background work before the error is thrown.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
        }
        throw new AssertionError("the splash screen opened nothing");
    }

    private static void markFirstAccessDone() {
        // commit rather than apply writes synchronously, so the next splash run already reads the
        // flag.
        RuntimeEnvironment.getApplication().getSharedPreferences("transitfy", Context.MODE_PRIVATE)
                .edit().putBoolean("first_access", false).commit();
    }

    @Test
    public void routesFirstRunToWelcomeThenCitySelectorThenHome() throws Exception {
        assertEquals(WelcomeActivity.class.getName(), nextScreen().getComponent().getClassName());

        markFirstAccessDone();
        assertEquals(CitySelectorActivity.class.getName(), nextScreen().getComponent().getClassName());

        // copyToRealm must run inside the transaction. A city marked as default is the state that
        // sends the splash to home instead of the selector.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        City city = new City();
        city.a("VD_KRV");
        city.b("KRV");
        city.c("Korvath");
        StopInfo country = new StopInfo();
        country.a("VD");
        country.b("Veldoria");
        city.a(country);
        city.setDefaultCity(true);
        realm.copyToRealm(city);
        realm.commitTransaction();
        realm.close();
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
