/*
 * Stand-in for the MoPub SDK's com.mopub.common.logging.MoPubLog (ad network: not rebuilt).
 */
package com.mopub.common.logging;

public final class MoPubLog {
    public enum LogLevel {
        DEBUG,
        INFO,
        NONE
    }

    private MoPubLog() {
    }
}
