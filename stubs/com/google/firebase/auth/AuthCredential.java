/*
 * Stand-in for Firebase Auth's AuthCredential: holds the Google id token (and access token) that
 * GoogleAuthProvider (c) was given, for FirebaseAuth to sign in with.
 */
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;
    final String accessToken;

    AuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
