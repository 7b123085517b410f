/*
 * Dagger-style factory that builds a new TransitServiceDelegate on every get, taking a fresh
 * StationRemoteDataSource from the injected Provider each time. The static create method is the
 * entry point, and get calls newInstance.
 */
package com.alnoria.android.transitfy.data.service;

import com.alnoria.android.transitfy.data.favorites2.StationRemoteDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TransitServiceFactory implements Factory {

    private final Provider<StationRemoteDataSource> provider;

    public TransitServiceFactory(Provider<StationRemoteDataSource> provider) {
        this.provider = provider;
    }

    public TransitServiceDelegate newInstance() {
        return new TransitServiceDelegate(provider.get());
    }

    public static TransitServiceFactory create(Provider<StationRemoteDataSource> provider) {
        return new TransitServiceFactory(provider);
    }

    @Override
    public Object get() {
        return this.newInstance();
    }
}
