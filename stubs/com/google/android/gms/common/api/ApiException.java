/*
 * Stand-in for Google Play services' ApiException (play-services-base): a failed Google API call,
 * with its status code (e.g. 12501 when the user cancelled Google Sign-In).
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode) {
        super(statusCode + ": ");
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
