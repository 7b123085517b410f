/*
 * Stand-in for material-about-library's ConvenienceBuilder (obfuscated com.a.a.a_2): ready-made
 * action items. a(Context, Drawable, CharSequence, boolean) = createVersionActionItem (second line
 * is the package's versionName, plus " (versionCode)" when the flag is true);
 * a(Context, Drawable, CharSequence, CharSequence) = createRateActionItem (opens the store page);
 * a(Context, Drawable, CharSequence, boolean, String, String) = createEmailItem (opens a mailto:).
 */
package com.a.a;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

public final class a_2 {

    private a_2() {
    }

    @SuppressWarnings("deprecation")
    public static com.a.a.c.a_2 a(Context context, Drawable icon, CharSequence text,
                                  boolean includeVersionCode) {
        String version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = String.valueOf(info.versionName);
            if (includeVersionCode) {
                version += " (" + info.versionCode + ")";
            }
        } catch (PackageManager.NameNotFoundException e) {
            version = "Unknown";
        }
        return new com.a.a.c.a_2.a_3().a(text).b(version).a(icon).a();
    }

    public static com.a.a.c.a_2 a(final Context context, Drawable icon, CharSequence text,
                                  CharSequence subText) {
        return new com.a.a.c.a_2.a_3().a(text).b(subText).a(icon)
                .a(new com.a.a.c.c() {
                    @Override
                    public void a() {
                        String pkg = context.getPackageName();
                        if (!open(context, new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + pkg)))) {
                            open(context, new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                        }
                    }
                })
                .a();
    }

    public static com.a.a.c.a_2 a(final Context context, Drawable icon, CharSequence text,
                                  boolean showAddress, final String email, final String subject) {
        return new com.a.a.c.a_2.a_3().a(text).b(showAddress ? email : null).a(icon)
                .a(new com.a.a.c.c() {
                    @Override
                    public void a() {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        open(context, intent);
                    }
                })
                .a();
    }

    private static boolean open(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("ConvenienceBuilder", "No app for " + intent.getData());
            return false;
        }
    }
}
