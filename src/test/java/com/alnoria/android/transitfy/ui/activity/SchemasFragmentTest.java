/*
 * Drives the lines screen's Schemas tab against the server that WithServer starts. openSchemas
 * picks a drawer item, switches the lines screen to its Schemas child fragment and waits for the
 * loading bar to leave. names reads the row titles from the laid-out list. The single test first
 * checks each mode's map list. It then takes one map tap through a denied storage permission, a
 * granted one that downloads a PDF, and a repeat tap that reuses the stored file, and ends with a
 * non-PDF map that opens in the photo viewer.
 */
package com.alnoria.android.transitfy.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.fragment.SchemasFragment;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;
import com.karumi.dexter.DexterActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SchemasFragmentTest extends WithServer {

    /** The Schemas tab of the lines screen that this drawer item opens, once its list has loaded. */
    private static Fragment openSchemas(HomeActivity home, long drawerItem) throws InterruptedException {
        // showFromDrawer returns the fragment shown in the home content area after the drawer tap,
        // and the Schemas button belongs to that fragment's view.
        Fragment lines = showFromDrawer(home, drawerItem);
        lines.getView().findViewById(R.id.action_schemas).performClick();
        // The tab switch goes through the child fragment manager and is only applied as the looper
        // runs, so the container is polled until it holds a SchemasFragment.
        waitFor(() -> lines.getChildFragmentManager().findFragmentById(R.id.container) instanceof SchemasFragment);
        Fragment schemas = lines.getChildFragmentManager().findFragmentById(R.id.container);
        // Checking for anything but VISIBLE accepts both GONE and INVISIBLE, and the rows are only
        // read after the loading bar has left.
        waitFor(() -> schemas.getView().findViewById(R.id.pg_load_schemas).getVisibility() != View.VISIBLE);
        return schemas;
    }

    private static List<String> names(Fragment schemas) {
        // laidOut forces a 1080 by 8000 pixel layout so that every row is bound as a child;
        // without it getChildCount could be zero and the result empty.
        RecyclerView list = laidOut(schemas.getView().findViewById(R.id.rv_schemas));
        List<String> names = new ArrayList<>();
        // Names follow the list's child order, so the assertions compare them in display order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_schema_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsTheMapsThenDownloadsEachOnceAndOpensItsViewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeActivityTest.openHome(syncAndGoToCity(pickCity(0)));
        // Each drawer id leads to a different lines screen whose Schemas tab lists only its own
        // maps; 101 comes last because its two rows are the ones tapped below.
        assertEquals(Arrays.asList("Metro map"), names(openSchemas(home, 301)));
        assertEquals(Arrays.asList("Tram network"), names(openSchemas(home, 401)));
        Fragment schemas = openSchemas(home, 101);
        RecyclerView list = schemas.getView().findViewById(R.id.rv_schemas);
        assertEquals(Arrays.asList("Bus network", "Express buses"), names(schemas));

        // Denied: Dexter asks through its own screen, and the answer brings the snackbar. The system
        // denies at once a permission that the manifest does not declare.
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // With the permission not yet granted, the tap starts Dexter's activity instead of
        // downloading, and that activity is built from the captured intent to read its request.
        list.getChildAt(0).performClick();
        Intent ask = shadowOf(app).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Cleared so that the later peekNextStartedActivity checks only see activities started
        // after the answer.
        shadowOf(app).clearNextStartedActivities();
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        List<String> snackbar = Arrays.asList(app.getString(R.string.permission_write_storage_schemas),
                app.getString(R.string.permission_rationale_settings_button_text));
        // The snackbar appears asynchronously; both its message and its settings button label must
        // be found under the fragment's view.
        waitFor(() -> HomeActivityTest.texts(schemas.getView(), new ArrayList<>()).containsAll(snackbar));
        assertTrue(HomeActivityTest.texts(schemas.getView(), new ArrayList<>()).containsAll(snackbar));
        File pdf = new File(app.getCacheDir(), "VD/KRV/bus/schemas/bus-network.pdf");
        // No file may exist after the denial, which shows the download never started without
        // permission.
        assertFalse(pdf.exists());

        // Granted: the PDF is downloaded into the city's folder and opens in the PDF viewer.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.getChildAt(0).performClick();
        // The download runs in the background, so the looper is idled until the viewer activity
        // has been started.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(pdf.getAbsolutePath(), viewer.getStringExtra("pdf_file"));
        PDFView pdfView = Robolectric.buildActivity(PdfViewerActivity.class, viewer).setup().get().findViewById(R.id.pdfView);
        assertEquals(pdf, pdfView.getFile());
        // A positive page count shows that the stored bytes parse as a PDF, not merely that a file
        // exists.
        assertTrue(pdfView.getPageCount() > 0);

        // A second tap opens the stored file without downloading it again.
        assertTrue(pdf.setLastModified(1000000L));
        list.getChildAt(0).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(pdf.getAbsolutePath(), shadowOf(app).getNextStartedActivity().getStringExtra("pdf_file"));
        assertEquals(1000000L, pdf.lastModified());

        // Anything else opens in the photo viewer.
        list.getChildAt(1).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        viewer = shadowOf(app).getNextStartedActivity();
        // The second row's file is a PNG, so it goes to the photo viewer under the image_file
        // extra instead of pdf_file.
        File image = new File(app.getCacheDir(), "VD/KRV/bus/schemas/express-buses.png");
        assertEquals(image.getAbsolutePath(), viewer.getStringExtra("image_file"));
        PhotoView photo = Robolectric.buildActivity(PhotoViewerActivity.class, viewer).setup().get().findViewById(R.id.photo_view);
        // Picasso hands its results over in batches after a delay on the clock that the looper keeps.
        for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
            // Both clocks must advance: the sleep lets the background load finish, and idleFor
            // moves looper time on by 50 ms so the batched delivery runs; after 100 rounds the
            // assertion below fails.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(photo.getDrawable());
    }
}
