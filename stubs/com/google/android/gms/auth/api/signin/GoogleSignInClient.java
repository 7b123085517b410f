/*
 * Stand-in for Google Sign-In's GoogleSignInClient (needs Google Play services). a() is
 * getSignInIntent, under the name the app's code uses: an Intent for the account chooser the host
 * would show (action GoogleSignIn.ACTION_SIGN_IN, carrying the options' server client id and
 * whether the email was asked for). The host's answer comes back to onActivityResult and is read
 * by GoogleSignIn.a(Intent).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public final class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** getSignInIntent() */
    public Intent a() {
        Intent intent = new Intent(GoogleSignIn.ACTION_SIGN_IN);
        intent.putExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID, options.serverClientId);
        intent.putExtra(GoogleSignIn.EXTRA_REQUEST_EMAIL, options.requestEmail);
        return intent;
    }
}
