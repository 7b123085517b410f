/*
 * Walks the app's screens one after another under Robolectric: a local TransitServer is started
 * and its base URL is published as the system property transitfy.server before any activity is
 * built. Each screen is built from the intent that started it, given time to start the next one,
 * and captured to a PNG. The walk ends when a screen starts nothing within the wait, then the
 * server is stopped. Native graphics mode and the fixed qualifiers make the captures real pixels
 * at 360×640 dp, xxhdpi.
 */
package com.alnoria.android.transitfy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.Window;

import com.alnoria.android.transitfy.server.TransitServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program in its host (README: mvn test -Dtest=AppStart): the manifest's launcher through
 * the Application, then each screen that the current one opens, printing its name and saving what it
 * shows as target/screens/N-Name.png. Not a test: its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TransitServer server = TransitServer.start(0);
        System.setProperty("transitfy.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // n numbers the saved screens; the loop runs while the previous screen started another
        // activity.
        for (int n = 1; intent != null; n++) {
            // The intent's component names the activity class to build; asSubclass throws
            // ClassCastException if that class is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Cleared so the wait below notices only an activity started by this screen.
            intent = null;
            // Up to 300 rounds of idling the main looper and sleeping 10 ms, about three seconds
            // plus run time, give background work time to start the next screen.
            for (int i = 0; i < 300 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null) Thread.sleep(10);
            }
            File png = save(activity, n + "-" + screen.getSimpleName());
            System.out.println("screen " + n + ": " + screen.getSimpleName() + " -> " + png);
        }
        server.stop();
    }

    private static File save(Activity activity, String name) throws Exception {
        Window window = activity.getWindow();
        Bitmap bitmap = Bitmap.createBitmap(window.getDecorView().getWidth(), window.getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
        // The main looper is idled right after the request so the copy posted to the main handler
        // completes before the bitmap is written.
        PixelCopy.request(window, bitmap, result -> { }, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        File out = new File("target/screens", name + ".png");
        // Creates target/screens on the first save.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
