package com.alnoria.android.transitfy.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Stateless factory whose get returns an OkHttpClient.Builder rather than a built client, taken
 * from AppModule.provideOkHttpClient.
 */
public final class OkHttpClientProvider implements Factory {
    private static final OkHttpClientProvider instance = new OkHttpClientProvider();

    @Override
    public Object get() {
        return provideOkHttpClient();
    }

    public OkHttpClient.Builder provideOkHttpClient() {
        // Each call asks AppModule again, so whether callers share one builder depends on that
        // method; null throws NullPointerException.
        return Preconditions.checkNotNull(AppModule.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static OkHttpClientProvider getInstance() {
        return instance;
    }
}
