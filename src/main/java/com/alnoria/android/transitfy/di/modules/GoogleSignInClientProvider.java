/*
 * Factory for a GoogleSignInClient: each get call pulls a LoginActivity and a GoogleSignInOptions
 * from their providers and hands both to AuthModule.provideGoogleSignInClient, with no caching
 * between calls.
 */
package com.alnoria.android.transitfy.di.modules;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.alnoria.android.transitfy.ui.activity.LoginActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleSignInClientProvider implements Factory {
    /**
     * Supplies the activity the client is bound to; it is read again on every call, so it must
     * yield a live activity whenever get runs.
     */
    private final Provider<LoginActivity> loginActivityProvider;
    private final Provider<GoogleSignInOptions> googleSignInOptionsProvider;

    public GoogleSignInClientProvider(
            Provider<LoginActivity> loginActivityProvider,
            Provider<GoogleSignInOptions> googleSignInOptionsProvider) {
        this.loginActivityProvider = loginActivityProvider;
        this.googleSignInOptionsProvider = googleSignInOptionsProvider;
    }

    @Override
    public Object get() {
        return provideGoogleSignInClient();
    }

    public GoogleSignInClient provideGoogleSignInClient() {
        // The activity is fetched before the options, in argument order; a null client throws
        // NullPointerException with the message shown.
        return Preconditions.checkNotNull(AuthModule.provideGoogleSignInClient(loginActivityProvider.get(), googleSignInOptionsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creation path that takes the same two providers as the constructor, in the same
     * order.
     */
    public static GoogleSignInClientProvider create(
            Provider<LoginActivity> loginActivityProvider,
            Provider<GoogleSignInOptions> googleSignInOptionsProvider) {
        return new GoogleSignInClientProvider(loginActivityProvider, googleSignInOptionsProvider);
    }
}
