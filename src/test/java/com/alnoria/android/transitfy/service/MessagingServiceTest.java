/*
 * Drives MessagingService under Robolectric with the server set up by WithServer: push builds a
 * message intent, starts the service with it, then waits until all work tagged with the expected
 * worker class has finished. One test checks which pushed notifications are posted for the active
 * city; the other checks that a sync_city push updates the active city's data only when the sync
 * setting is on and the city matches, and then posts one notification.
 */
package com.alnoria.android.transitfy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.preference.PreferenceManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.data.entity.realm.transit.BusStop;
import com.alnoria.android.transitfy.task.NotificationWorker;
import com.alnoria.android.transitfy.task.UpdaterDataWorker;
import com.alnoria.android.transitfy.ui.activity.WithServer;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest extends WithServer {
    private static final String CHANNEL = "com.alnoria.android.transitfy.NOTIFICATION_CHANNEL";

    /** WorkManager keeps its instance in static fields, which outlive each test's Application. */
    @Before
    public void forgetWorkManager() throws Exception {
        // Both the delegate and the private default instance are nulled by reflection so the next
        // getInstance builds a fresh WorkManager; the lookup depends on WorkManagerImpl's private
        // field name.
        WorkManagerImpl.setDelegate(null);
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Delivers a push as the host does, then waits until the work it queued for this worker has run. */
    static void push(Class<?> worker, String... data) throws InterruptedException {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGE);
        // Extras come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < data.length; i += 2) intent.putExtra(data[i], data[i + 1]);
        // Delivers the intent as a started service would get it, with flags 0 and start id 1.
        Robolectric.buildService(MessagingService.class, intent).create().startCommand(0, 1);
        waitFor(() -> finished(worker));
        // Fails the test if the wait ended without the work finishing.
        assertTrue(finished(worker));
        // Moves the Robolectric clock forward one second after each push, so successive pushes
        // happen at distinct times.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    private static boolean finished(Class<?> worker) {
        try {
            // Work is looked up by a tag equal to the worker's full class name; get() blocks on
            // the query.
            List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(worker.getName()).get();
            // An empty list counts as unfinished, so the wait also covers the time before the work
            // is queued; finished states include failed and cancelled, not just succeeded.
            return !work.isEmpty() && work.stream().allMatch(info -> info.getState().isFinished());
        } catch (Exception e) {
            // Any failure of the query becomes an AssertionError, failing the test.
            throw new AssertionError(e);
        }
    }

    /** The posted notifications as "title: text", after checking each is on the app's channel. */
    static List<String> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> shown = new ArrayList<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Each notification must be on the app channel, and that channel must be registered.
            assertEquals(CHANNEL, notification.getChannelId());
            assertNotNull(manager.getNotificationChannel(CHANNEL));
            shown.add(notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return shown;
    }

    @Test
    public void pushedNotificationIsShownOnlyForTheActiveCityOrForEveryCity() throws Exception {
        // The assertions below expect only the VD/KRV push and the push with no city to show, so
        // the first city picked here must be VD/KRV.
        syncAndGoToCity(pickCity(0));

        push(NotificationWorker.class, "type", "notification", "title", "Works", "summary", "Line 3 diverted", "country", "VD", "city", "SLM");
        // The SLM push names another city, so nothing is posted.
        assertEquals(new ArrayList<String>(), notifications());

        push(NotificationWorker.class, "type", "notification", "title", "Strike", "summary", "No trams on Monday", "country", "VD", "city", "KRV");
        // A push with no country or city is expected to show for any active city.
        push(NotificationWorker.class, "type", "notification", "title", "New app", "summary", "Update now");
        List<String> shown = notifications();
        // Sorting makes the check independent of posting order.
        shown.sort(null);
        assertEquals(Arrays.asList("New app: Update now", "Strike: No trams on Monday"), shown);
    }

    @Test
    public void syncPushUpdatesTheActiveCityToTheServersNewerDataWhenAutoUpdateIsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is marked validated so the app sees a working connection.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        syncAndGoToCity(pickCity(0));
        SharedPreferences store = app.getSharedPreferences("transitfy", Context.MODE_PRIVATE);
        // Removing the KRV sync date lets the test tell whether an update stored a new one.
        store.edit().remove("last_sync_date__VD_KRV").commit();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
        // The server moves to another data release, which the assertions below expect to raise the
        // bus stop count from 7 to 8.
        server.setRelease(2);
        Realm realm = Realm.getDefaultInstance();

        // With the sync setting off, a push for the active city must change nothing.
        settings.edit().putBoolean("setting.sync.data", false).commit();
        push(UpdaterDataWorker.class, "type", "sync_city", "country", "VD", "city", "KRV");
        settings.edit().putBoolean("setting.sync.data", true).commit();
        // With the setting on again, a push for SLM, not the active city, must change nothing
        // either.
        push(UpdaterDataWorker.class, "type", "sync_city", "country", "VD", "city", "SLM");
        // Still 7 stops, no stored date and no notification after both pushes.
        assertEquals(7, realm.where(BusStop.class).count());
        assertFalse(store.contains("last_sync_date__VD_KRV"));
        assertEquals(new ArrayList<String>(), notifications());

        // Only a push for the active city with sync on updates: 8 stops, a sync date within a
        // minute of now, and one sync notification.
        push(UpdaterDataWorker.class, "type", "sync_city", "country", "VD", "city", "KRV");
        assertEquals(8, realm.where(BusStop.class).count());
        assertTrue(Math.abs(store.getLong("last_sync_date__VD_KRV", 0) - System.currentTimeMillis()) < 60_000);
        assertEquals(Arrays.asList(app.getString(R.string.notify_city_sync_title) + ": " + app.getString(R.string.notify_city_sync_summary)), notifications());
        // Closes the Realm instance opened on this thread above.
        realm.close();
    }
}
