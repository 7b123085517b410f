/*
 * Stand-in for the MoPub SDK's com.mopub.mobileads.MoPubErrorCode (ad network: not rebuilt).
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL,
    NETWORK_TIMEOUT,
    INTERNAL_ERROR
}
