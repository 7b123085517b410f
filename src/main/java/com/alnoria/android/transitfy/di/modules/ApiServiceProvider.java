/*
 * Factory that produces a BikeApi the same way as ApiServiceDelegateProvider, but sends the
 * Retrofit through AuthModule.provideApiService; the Retrofit provider is read again on every get
 * call.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.data.remote.BikeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceProvider implements Factory {
    private final Provider<Retrofit> retrofitProvider;

    public ApiServiceProvider(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        return provideApiService();
    }

    public BikeApi provideApiService() {
        // Both module methods call retrofit.create(BikeApi.class), so the service returned depends
        // only on the Retrofit supplied.
        return Preconditions.checkNotNull(AuthModule.provideApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApiServiceProvider create(Provider<Retrofit> retrofitProvider) {
        return new ApiServiceProvider(retrofitProvider);
    }
}
