/*
 * Robolectric tests for the sign-in screen reached through the home drawer's account header.
 * openLogin follows the user's taps and captures the intent started for a result. signIn builds
 * LoginActivity and answers its Google account request with a chosen result code and intent.
 * device and cloud read favourite ids back from Realm and from cloudFavourites for account g-ada
 * as sorted sets. The tests cover a sign-in that joins each mode's device and cloud favourites, a
 * sign-out, an account without a photo, and a cancelled sign-in, feeding LoginActivity's result
 * back to home through receiveResult.
 */
package com.alnoria.android.transitfy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.data.entity.realm.transit.BusStop;
import com.alnoria.android.transitfy.data.entity.realm.transit.ScheduleInfo;
import com.alnoria.android.transitfy.data.entity.realm.transit.StationLocationRealm;
import com.alnoria.android.transitfy.data.entity.realm.transit.StationRealm;
import com.alnoria.android.transitfy.data.model.db.station.FavoriteStation;
import com.alnoria.android.transitfy.data.model.db.station.RawVehicle;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.realm.Realm;
import io.realm.RealmModel;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends WithServer {

    /** The header's profile, as a user taps it: the header opens the profile list, the profile opens the sign-in screen. */
    static ShadowActivity.IntentForResult openLogin(HomeActivity home) {
        Application app = RuntimeEnvironment.getApplication();
        // The header id is resolved by name at run time. getIdentifier returns 0 if no such id
        // exists in the app package, and the click would then hit a null view.
        HomeActivityTest.drawerList(home).findViewById(app.getResources().getIdentifier("material_drawer_account_header", "id", app.getPackageName())).performClick();
        HomeActivityTest.tapDrawerItem(home, 1);
        // The login screen is started for a result, so the tests later hand its result back to
        // home with this same request intent.
        return shadowOf(home).getNextStartedActivityForResult();
    }

    /** Taps the sign-in button and answers Google's account picker with the given result. */
    static LoginActivity signIn(Intent login, int resultCode, Intent choice) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // The sign-in button must be visible before it is clicked.
        waitFor(() -> activity.findViewById(R.id.sign_in_button).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.sign_in_button).performClick();
        // The click starts the account picker for a result. The test answers at once by returning
        // that request with resultCode and choice, as if the picker had closed.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, choice);
        return activity;
    }

    private static Set<String> cloud(String mode) {
        // A TreeSet collapses duplicates and sorts the ids, so comparing with the expected sets
        // depends only on which ids are present.
        return new TreeSet<>(cloudFavourites("g-ada", mode));
    }

    private static <E extends RealmModel> Set<String> device(Class<E> favourites, String key) {
        Set<String> ids = new TreeSet<>();
        Realm realm = Realm.getDefaultInstance();
        for (E favourite : realm.where(favourites).findAll()) {
            try {
                // getDeclaredField finds only fields declared on this class itself, and
                // setAccessible lets a private one be read. A missing or inaccessible field
                // becomes an AssertionError.
                java.lang.reflect.Field field = favourites.getDeclaredField(key);
                field.setAccessible(true);
                ids.add((String) field.get(favourite));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        // The ids are copied out as Strings before the Realm instance is closed.
        realm.close();
        return ids;
    }

    @Test
    public void signingInStoresTheUserAndJoinsEachModesFavouritesWithTheCloud() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeActivityTest.openHome(syncAndGoToCity(pickCity(0)));
        Realm realm = Realm.getDefaultInstance();
        // Seeds one device favourite per mode. Each is linked to an entity already present after
        // the city sync, looked up by the same id.
        realm.beginTransaction();
        realm.createObject(ScheduleInfo.class, "VD_KRV_1001").setBusStop(realm.where(BusStop.class).equalTo("stopId", "VD_KRV_1001").findFirst());
        realm.createObject(FavoriteStation.class, "VD_KRV_001").setStation(realm.where(RawVehicle.class).equalTo("stationId", "VD_KRV_001").findFirst());
        realm.createObject(StationRealm.class, "VD_KRV_S01").setStation(realm.where(StationLocationRealm.class).equalTo("stationId", "VD_KRV_S01").findFirst());
        realm.commitTransaction();
        realm.close();
        FirebaseFirestore cloud = FirebaseFirestore.getInstance();
        // The cloud side holds a different id per mode for g-ada, so after the join each mode
        // should hold both the device's id and the cloud's.
        cloud.a("favorites").a("g-ada").a("bus").a("VD_KRV_1002").set(Collections.singletonMap("stopId", "VD_KRV_1002"));
        cloud.a("favorites").a("g-ada").a("bike").a("VD_KRV_002").set(Collections.singletonMap("stationId", "VD_KRV_002"));
        cloud.a("favorites").a("g-ada").a("subway").a("VD_KRV_S02").set(Collections.singletonMap("stationId", "VD_KRV_S02"));

        ShadowActivity.IntentForResult login = openLogin(home);
        // A display name and account id are passed, with a photo served by the test server.
        Intent account = new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, "g-ada")
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Ada Weaver").putExtra(GoogleSignIn.EXTRA_EMAIL, "ada@example.org")
                .putExtra(GoogleSignIn.EXTRA_PHOTO_URL, server.baseUrl() + "images/VD_KRV.png");
        LoginActivity activity = signIn(login.intent, Activity.RESULT_OK, account);
        waitFor(() -> activity.findViewById(R.id.sign_in_successful).getVisibility() == View.VISIBLE);
        assertEquals("Ada Weaver", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        // The stored user is read from the "transitfy" preferences under "user". An empty string
        // means no user is stored.
        assertTrue(app.getSharedPreferences("transitfy", Context.MODE_PRIVATE).getString("user", "").contains("Ada Weaver"));

        // Expected per-mode unions: the seeded device id plus the cloud id, on both sides.
        Set<String> bus = new TreeSet<>(java.util.Arrays.asList("VD_KRV_1001", "VD_KRV_1002"));
        Set<String> bike = new TreeSet<>(java.util.Arrays.asList("VD_KRV_001", "VD_KRV_002"));
        Set<String> subway = new TreeSet<>(java.util.Arrays.asList("VD_KRV_S01", "VD_KRV_S02"));
        assertEquals(bus, device(ScheduleInfo.class, "stopId"));
        assertEquals(bus, cloud("bus"));
        assertEquals(bike, device(FavoriteStation.class, "stationId"));
        assertEquals(bike, cloud("bike"));
        // The bike favourite brought from the cloud goes after the one the device already held.
        Realm stored = Realm.getDefaultInstance();
        assertEquals(2, stored.where(FavoriteStation.class).equalTo("stationId", "VD_KRV_002").findFirst().e());
        stored.close();
        assertEquals(subway, device(StationRealm.class, "stationId"));
        assertEquals(subway, cloud("subway"));

        // Tapping the success view finishes with login_successful set to true.
        activity.findViewById(R.id.sign_in_successful).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("login_successful", false));
        // Passes LoginActivity's result back to home as the reply to openLogin's request, so the
        // drawer can pick up the new user.
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, result);
        waitFor(() -> HomeActivityTest.texts(HomeActivityTest.drawerList(home), new java.util.ArrayList<>()).contains("Ada Weaver"));
        assertTrue(HomeActivityTest.texts(HomeActivityTest.drawerList(home), new java.util.ArrayList<>()).contains("Ada Weaver"));
    }

    @Test
    public void signingOutClearsTheUserAndKeepsTheDevicesFavourites() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A user is stored before home opens, so the login screen reached below shows the sign-out
        // button.
        storeUser("g-ada");
        HomeActivity home = HomeActivityTest.openHome(syncAndGoToCity(pickCity(0)));
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.createObject(ScheduleInfo.class, "VD_KRV_1001").setBusStop(realm.where(BusStop.class).equalTo("stopId", "VD_KRV_1001").findFirst());
        realm.commitTransaction();
        realm.close();

        ShadowActivity.IntentForResult login = openLogin(home);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.btn_sign_out).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btn_sign_out).performClick();
        waitFor(() -> activity.findViewById(R.id.sign_in_button).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals("", app.getSharedPreferences("transitfy", Context.MODE_PRIVATE).getString("user", ""));
        // The bus favourite saved before sign-out is still on the device afterwards.
        assertEquals(Collections.singleton("VD_KRV_1001"), device(ScheduleInfo.class, "stopId"));

        activity.onBackPressed();
        Intent result = shadowOf(activity).getResultIntent();
        // A back press after signing out leaves login_successful false. The default true makes a
        // missing extra fail the assertion.
        assertEquals(false, result.getBooleanExtra("login_successful", true));
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, result);
        // Runs the main looper's pending work so the drawer reflects the result before its texts
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> header = HomeActivityTest.texts(HomeActivityTest.drawerList(home), new ArrayList<>());
        assertTrue(header.contains(app.getString(R.string.drawer_item_signin)));
        assertFalse(header.contains("Ada Weaver"));
    }

    @Test
    public void anAccountWithoutAPhotoSignsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent account = new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_ID, "g-ada")
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Ada Weaver").putExtra(GoogleSignIn.EXTRA_EMAIL, "ada@example.org");
        // Starts the login screen straight from its intent, without going through the home drawer.
        LoginActivity activity = signIn(LoginActivity.createIntent(app, 1, null), Activity.RESULT_OK, account);
        waitFor(() -> activity.findViewById(R.id.sign_in_successful).getVisibility() == View.VISIBLE);
        assertTrue(app.getSharedPreferences("transitfy", Context.MODE_PRIVATE).getString("user", "").contains("Ada Weaver"));
    }

    @Test
    public void aCancelledSignInStoresNoUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity activity = signIn(LoginActivity.createIntent(app, 1, null), Activity.RESULT_CANCELED, new Intent());
        assertEquals("", app.getSharedPreferences("transitfy", Context.MODE_PRIVATE).getString("user", ""));
        // After a cancelled pick, the sign-in button stays visible and no user is stored.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_button).getVisibility());
        activity.findViewById(R.id.sign_in_not_now_button).performClick();
        // "Not now" must finish with login_successful false. The default true makes a missing
        // extra fail.
        assertEquals(false, shadowOf(activity).getResultIntent().getBooleanExtra("login_successful", true));
    }
}
