/*
 * Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), which is not served here and reports
 * to a crash server. It writes the exception to the log.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "non-fatal exception", throwable);
    }
}
