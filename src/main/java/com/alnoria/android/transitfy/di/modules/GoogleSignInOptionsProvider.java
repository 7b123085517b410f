/*
 * Factory that builds GoogleSignInOptions by taking a Context from its provider and passing it to
 * AuthModule.provideGoogleSignInOptions on every get call.
 */
package com.alnoria.android.transitfy.di.modules;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleSignInOptionsProvider implements Factory {
    private final Provider<Context> contextProvider;

    public GoogleSignInOptionsProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return provideGoogleSignInOptions();
    }

    public GoogleSignInOptions provideGoogleSignInOptions() {
        // The Context is needed to read the string resource inside the module method; a null
        // result throws NullPointerException with this message.
        return Preconditions.checkNotNull(AuthModule.provideGoogleSignInOptions(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GoogleSignInOptionsProvider create(Provider<Context> contextProvider) {
        return new GoogleSignInOptionsProvider(contextProvider);
    }
}
