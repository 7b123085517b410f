/*
 * Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth needs Google Play
 * services). f is DEFAULT_SIGN_IN and a_2 is the Builder, whose a(String) is requestIdToken,
 * b() requestEmail and d() build, under the names the app's code uses. The options only travel in
 * the sign-in intent (see GoogleSignIn).
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    /** DEFAULT_SIGN_IN */
    public static final GoogleSignInOptions f = new GoogleSignInOptions(null, false);

    final String serverClientId;
    final boolean requestEmail;

    private GoogleSignInOptions(String serverClientId, boolean requestEmail) {
        this.serverClientId = serverClientId;
        this.requestEmail = requestEmail;
    }

    /** GoogleSignInOptions.Builder */
    public static final class a_2 {
        private String serverClientId;
        private boolean requestEmail;

        public a_2(GoogleSignInOptions options) {
            this.serverClientId = options.serverClientId;
            this.requestEmail = options.requestEmail;
        }

        /** requestIdToken(serverClientId) */
        public a_2 a(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        /** requestEmail() */
        public a_2 b() {
            this.requestEmail = true;
            return this;
        }

        /** build() */
        public GoogleSignInOptions d() {
            return new GoogleSignInOptions(serverClientId, requestEmail);
        }
    }
}
