/*
 * Stand-in for Google Sign-In's GoogleSignInAccount: the account the host chose. b() is getIdToken,
 * under the name the app's code uses. The token is an unsigned JWT
 * "base64url(header).base64url(payload)." (base64url without padding) whose JSON payload holds
 * "iss", "sub" (account id), and "name", "email", "picture" when known; the Firebase Auth stand-in
 * reads the user from it.
 */
package com.google.android.gms.auth.api.signin;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

public final class GoogleSignInAccount {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final String id;
    private final String displayName;
    private final String email;
    private final String photoUrl;

    GoogleSignInAccount(String id, String displayName, String email, String photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    /** getIdToken() */
    public String b() {
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject payload = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("sub", id)
                    .put("name", displayName)
                    .put("email", email)
                    .put("picture", photoUrl);
            return encode(header) + "." + encode(payload) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(JSONObject json) {
        byte[] bytes = json.toString().getBytes(UTF8);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
