/*
 * Stand-in for Firebase Auth's FirebaseAuth (needs a Firebase project and Google Play services).
 * a(credential) is signInWithCredential and e() is signOut, under the names the app's code uses.
 * Signing in reads the Google id token of the credential, an unsigned JWT
 * "base64url(header).base64url(payload)." whose payload holds "sub" (account id, used as the uid),
 * "name", "email" and "picture" (as GoogleSignInAccount's stand-in writes it), and makes that the
 * current user. getInstance() gives one FirebaseAuth per Application, so each Robolectric test
 * starts signed out.
 */
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.lang.reflect.Method;

public final class FirebaseAuth {
    private static FirebaseAuth instance;
    private static Object instanceApp;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        Object app = currentApplication();
        if (instance == null || instanceApp != app) {
            instance = new FirebaseAuth();
            instanceApp = app;
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** signInWithCredential(credential) */
    public Task<AuthResult> a(AuthCredential credential) {
        FirebaseUser user;
        try {
            user = userFromIdToken(credential.idToken);
        } catch (Exception e) {
            return Tasks.forException(new IllegalArgumentException("Invalid Google id token", e));
        }
        synchronized (this) {
            currentUser = user;
        }
        return Tasks.forResult(new AuthResult(user));
    }

    /** signOut() */
    public synchronized void e() {
        currentUser = null;
    }

    private static FirebaseUser userFromIdToken(String idToken) throws Exception {
        String[] parts = idToken.split("\\.");
        byte[] json = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        JSONObject payload = new JSONObject(new String(json, "UTF-8"));
        String uid = payload.getString("sub");
        String picture = payload.optString("picture", null);
        return new FirebaseUser(uid, payload.optString("name", null), payload.optString("email", null),
                picture == null ? null : Uri.parse(picture));
    }

    /** The running Application (ActivityThread.currentApplication()), or null off Android. */
    private static Object currentApplication() {
        try {
            Method m = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return m.invoke(null);
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
