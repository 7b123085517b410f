/*
 * Factory that resolves a cache directory File by taking a Context from its provider and passing
 * it to AppModule.provideCacheDir on each get call.
 */
package com.alnoria.android.transitfy.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class CacheDirProvider implements Factory {
    private final Provider<Context> contextProvider;

    public CacheDirProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return provideCacheDir();
    }

    public File provideCacheDir() {
        // The Context is fetched on every call, so the provider must be able to supply one
        // whenever get runs; a null File throws NullPointerException.
        return Preconditions.checkNotNull(AppModule.provideCacheDir(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CacheDirProvider create(Provider<Context> contextProvider) {
        return new CacheDirProvider(contextProvider);
    }
}
