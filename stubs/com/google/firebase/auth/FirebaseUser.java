/*
 * Stand-in for Firebase Auth's FirebaseUser: the signed-in user, whose fields come from the Google
 * id token of the credential. a() is getUid, g() getDisplayName, i() getEmail and h() getPhotoUrl,
 * under the names the app's code uses.
 */
package com.google.firebase.auth;

import android.net.Uri;

public final class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;

    FirebaseUser(String uid, String displayName, String email, Uri photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    /** getUid() */
    public String a() {
        return uid;
    }

    /** getDisplayName() */
    public String g() {
        return displayName;
    }

    /** getEmail() */
    public String i() {
        return email;
    }

    /** getPhotoUrl() */
    public Uri h() {
        return photoUrl;
    }
}
