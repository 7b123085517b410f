/*
 * Drives the About screen from a synced city's home screen and checks its rows, their icons and
 * three of their click actions. The About activity is built from the intent of drawer item 1002,
 * and the list is read once setup has run. row finds a list child by the start of its text, so
 * clicks use the same strings as the expected list. webView searches the credits dialog's view
 * tree for the page that dialog loads.
 */
package com.alnoria.android.transitfy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnoria.android.transitfy.R;
import com.mikepenz.iconics.IconicsDrawable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends WithServer {

    /**
     * Matches on a prefix rather than the whole text, so the two-line rows (a title plus a second
     * line) can be found by their first line. The first match wins. Every child is cast to
     * TextView, so the list must hold only TextViews. A missing row throws AssertionError, which
     * fails the test and names the text.
     */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().startsWith(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null when there is none.
     * This finds the page at whatever depth the dialog's layout places it.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheAppAndItsItemsAndRunsTheirActions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeActivityTest.openHome(syncAndGoToCity(pickCity(2)));
        // setup() runs create, start and resume, so the list is filled before it is read below.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, fromDrawer(home, 1002)).setup().get();
        ViewGroup list = about.findViewById(android.R.id.list);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            rows.add(row.getText().toString());
            // Index 0 of getCompoundDrawables is the left drawable. Only Iconics icons are
            // checked, and a non-null typeface shows their icon font could be loaded.
            Drawable icon = row.getCompoundDrawables()[0];
            if (icon instanceof IconicsDrawable) assertNotNull(((IconicsDrawable) icon).getIcon().getTypeface().getTypeface(app));
        }
        String email = app.getString(R.string.setting_send_email_to);
        // The order is asserted exactly. The first two rows join a title and a second line with a
        // newline, and the version row expects 1.0.
        assertEquals(Arrays.asList(
                app.getString(R.string.app_name) + "\n" + app.getString(R.string.activity_about_description),
                app.getString(R.string.activity_about_version) + "\n1.0",
                app.getString(R.string.activity_about_changelog),
                app.getString(R.string.activity_about_rate),
                app.getString(R.string.activity_about_credits),
                app.getString(R.string.activity_about_author_title),
                app.getString(R.string.activity_about_author),
                app.getString(R.string.activity_about_twitter),
                email,
                app.getString(R.string.activity_about_notice),
                app.getString(R.string.activity_about_notice_text)), rows);

        row(list, app.getString(R.string.activity_about_rate)).performClick();
        // Rate opens the store listing built from this package's id. getNextStartedActivity also
        // removes that intent from the queue, so the next check sees only the email intent.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(app).getNextStartedActivity().getData());

        // The email row's text is the address itself, and tapping it starts a SENDTO intent whose
        // data is a mailto: URI for that address.
        row(list, email).performClick();
        Intent contact = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals(Uri.parse("mailto:" + email), contact.getData());

        row(list, app.getString(R.string.activity_about_credits)).performClick();
        Dialog credits = ShadowDialog.getLatestDialog();
        assertTrue(credits.isShowing());
        // Credits must open a showing dialog whose WebView was asked to load the bundled asset.
        // read() returns -1 on an empty stream, so a positive value also shows the asset exists
        // and starts with a non-zero byte.
        assertEquals("file:///android_asset/credits.html", shadowOf(webView(credits.getWindow().getDecorView())).getLastLoadedUrl());
        try (InputStream page = app.getAssets().open("credits.html")) {
            assertTrue(page.read() > 0);
        }
    }
}
