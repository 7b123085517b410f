/*
 * Builds the about screen's content and its title for the base activity it extends. a(Context)
 * fills three groups in order. The general group holds the app name, description, launcher icon,
 * version, changelog, rate and credits entries. The author group holds the developer, Twitter and
 * e-mail contact entries, and the legal notice group holds the notice text. It then returns the
 * groups chained in that order. Icons are Iconics drawables tinted from color resources at 24dp,
 * and the credits entry opens a bundled HTML page in a dialog.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.a.a.b_2;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.alnoria.android.transitfy.R;

public class AboutActivity extends b_2 {

    @Override
    protected com.a.a.d.b a(Context context) {
        // Every label below is read from string resources, and the three groups are joined into
        // the result only at the end of the method.
        com.a.a.d.a_2.a_3 generalSection = new com.a.a.d.a_2.a_3();


        generalSection.a(new com.a.a.c.d.a_2()
                .a(R.string.app_name)
                .a(getString(R.string.activity_about_description))
                .b(R.mipmap.ic_launcher)
                .a());

        // The version row comes from a static helper that is given this activity, the tinted info
        // icon and the version label. The rate and e-mail rows below call the same helper with
        // other arguments.
        generalSection.a(com.a.a.a_2.a(this, new com.mikepenz.iconics.IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_info_outline)
                .color(androidx.core.content.ContextCompat.getColor(this, R.color.color_secondary_text_icons)).sizeDp(24), getString(R.string.activity_about_version), false));

        /** CHANGELOG */
        generalSection.a(new com.a.a.c.a_2.a_3()
                .a((CharSequence) getString(R.string.activity_about_changelog))
                .a(new com.mikepenz.iconics.IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_history)
                        .color(androidx.core.content.ContextCompat.getColor(this, R.color.color_secondary_text_icons)).sizeDp(24))
                .a());

        /* RATE APP */
        generalSection.a(com.a.a.a_2.a(this, new com.mikepenz.iconics.IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_star)
                        .color(androidx.core.content.ContextCompat.getColor(this, R.color.color_secondary_text_icons)).sizeDp(24)
                , getString(R.string.activity_about_rate), null));

        /** CREDITS */
        generalSection.a(new com.a.a.c.a_2.a_3()
                .a((CharSequence) getString(R.string.activity_about_credits))
                .a(new com.mikepenz.iconics.IconicsDrawable(this)
                        .icon(GoogleMaterial.Icon.gmd_details)
                        .color(androidx.core.content.ContextCompat.getColor(this, R.color.color_secondary_text_icons))
                        .sizeDp(24))
                .a(new com.a.a.c.c() {
                    @Override
                    public void a() {
                        // The web view and dialog are built from the context passed to a(Context),
                        // which this callback captures, rather than from the activity reference.
                        WebView favWebView = new WebView(context);
                        // The page is read from the app's assets, so the credits load without a
                        // network connection.
                        favWebView.loadUrl("file:///android_asset/credits.html");
                        // The confirm button has a null listener, so pressing it only dismisses
                        // the dialog.
                        new AlertDialog.Builder(context)
                                .setTitle(R.string.activity_about_credits)
                                .setView(favWebView)
                                .setPositiveButton(R.string.dialog_confirm, null).show();
                    }
                })
                .a());
        // The author group is given the author title string before its entries, just as the legal
        // notice group is given the notice string. The general group gets no such string.
        com.a.a.d.a_2.a_3 authorSection = new com.a.a.d.a_2.a_3();
        authorSection.a(getString(R.string.activity_about_author_title));
        /** DEVELOPER **/
        authorSection.a(new com.a.a.c.a_2.a_3()
                .a((CharSequence) getString(R.string.activity_about_author))
                .a(new com.mikepenz.iconics.IconicsDrawable(this)
                        .icon(GoogleMaterial.Icon.gmd_account_circle)
                        .color(androidx.core.content.ContextCompat.getColor(this, R.color.color_secondary_text_icons))
                        .sizeDp(24)).a());
        /* CONTACT TWITTER */
        authorSection.a(new com.a.a.c.a_2.a_3()
                .a((CharSequence) getString(R.string.activity_about_twitter))
                .a(new com.mikepenz.iconics.IconicsDrawable(this)
                        .icon(FontAwesome.Icon.faw_twitter)
                        .color(androidx.core.content.ContextCompat.getColor(this, R.color.twitter_blue))
                        .sizeDp(24)).a());
        // ITEM: Contact
        authorSection.a(com.a.a.a_2.a(this, new com.mikepenz.iconics.IconicsDrawable(this)
                        .icon(GoogleMaterial.Icon.gmd_email)
                        .color(androidx.core.content.ContextCompat.getColor(this, R.color.color_secondary_text_icons))
                        .sizeDp(24), null, true
                , getString(R.string.setting_send_email_to)
                , getString(R.string.setting_send_email_subject)));

        com.a.a.d.a_2.a_3 legalNotice = new com.a.a.d.a_2.a_3();
        legalNotice.a(getString(R.string.activity_about_notice));

        // The notice group has a single entry made only of the notice text, without the icon that
        // every other entry carries.
        legalNotice.a(new com.a.a.c.a_2.a_3()
                .a(false).a(getString(R.string.activity_about_notice_text)).a());

        // The sections appear in the order they are chained here: general, author, then legal
        // notice.
        return new com.a.a.d.b.a_2()
                .a()
                .a(generalSection.a())
                .a(authorSection.a())
                .a(legalNotice.a());
    }


    @Override
    protected CharSequence n() {
        // The screen title is read from resources on each call.
        return getString(R.string.title_about);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
