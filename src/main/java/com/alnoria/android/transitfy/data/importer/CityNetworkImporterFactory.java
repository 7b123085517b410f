/*
 * Builds a CityNetworkImporter for dependency injection, taking a RealmProvider from the injected
 * Provider whenever get() is called.
 */
package com.alnoria.android.transitfy.data.importer;

import com.alnoria.android.transitfy.data.realm.RealmProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityNetworkImporterFactory implements Factory<CityNetworkImporter> {
    private final Provider<RealmProvider> provider;

    public CityNetworkImporterFactory(Provider<RealmProvider> provider) {
        this.provider = provider;
    }

    @Override
    public CityNetworkImporter get() {
        // A new importer on every call; this factory keeps none.
        return new CityNetworkImporter(provider.get());
    }

    public static CityNetworkImporterFactory create(Provider<RealmProvider> provider) {
        return new CityNetworkImporterFactory(provider);
    }
}
