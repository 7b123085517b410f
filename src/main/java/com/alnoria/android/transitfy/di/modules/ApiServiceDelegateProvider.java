/*
 * Dagger-style factory that produces a BikeApi by taking a Retrofit from the injected provider and
 * passing it to ApiServiceModule.provideApiService; nothing is cached, so each get call builds a
 * new service.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.data.remote.BikeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceDelegateProvider implements Factory {
    private final Provider<Retrofit> retrofitProvider;

    public ApiServiceDelegateProvider(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        return provideApiService();
    }

    public BikeApi provideApiService() {
        // A null result from the module method throws NullPointerException with this message, so
        // null never reaches the graph.
        return Preconditions.checkNotNull(ApiServiceModule.provideApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApiServiceDelegateProvider create(Provider<Retrofit> retrofitProvider) {
        return new ApiServiceDelegateProvider(retrofitProvider);
    }
}
