package com.alnoria.android.transitfy.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds Retrofit from the OkHttpClient.Builder value, so an OkHttpClient.Builder binding must exist in the same graph.
 */
public final class RetrofitProvider implements Factory {
    private final Provider<OkHttpClient.Builder> okHttpClientProvider;

    public RetrofitProvider(Provider<OkHttpClient.Builder> okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Object get() {
        return provideRetrofit();
    }

    public Retrofit provideRetrofit() {
        // The OkHttpClient.Builder provider is resolved before AppModule runs. A null Retrofit throws
        // NullPointerException.
        return Preconditions.checkNotNull(AppModule.provideRetrofit(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RetrofitProvider create(Provider<OkHttpClient.Builder> okHttpClientProvider) {
        return new RetrofitProvider(okHttpClientProvider);
    }
}
