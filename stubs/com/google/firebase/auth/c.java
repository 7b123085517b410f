/*
 * Stand-in for Firebase Auth's GoogleAuthProvider, under the name the app's code uses (c).
 * a(idToken, accessToken) is getCredential: it wraps the Google id token made by the Google Sign-In
 * stand-in (GoogleSignInAccount) for FirebaseAuth.
 */
package com.google.firebase.auth;

public final class c {
    private c() {
    }

    /** getCredential(idToken, accessToken) */
    public static AuthCredential a(String idToken, String accessToken) {
        return new AuthCredential(idToken, accessToken);
    }
}
