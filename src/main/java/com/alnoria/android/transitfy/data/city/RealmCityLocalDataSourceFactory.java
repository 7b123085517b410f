/*
 * Builds RealmCityLocalDataSource instances for dependency injection from providers of the Realm
 * provider and the city mapper.
 */
package com.alnoria.android.transitfy.data.city;

import com.alnoria.android.transitfy.data.mapper.TransitLineMapper;
import com.alnoria.android.transitfy.data.realm.RealmProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Stores providers, so the RealmProvider and the mapper are requested again for each instance
 * built.
 */
public final class RealmCityLocalDataSourceFactory implements Factory {
	private final Provider<RealmProvider> realmProviderProvider;

	private final Provider<TransitLineMapper> cityMapperProvider;

	public RealmCityLocalDataSourceFactory(Provider<RealmProvider> realmProviderProvider,
                                           Provider<TransitLineMapper> cityMapperProvider) {
    this.realmProviderProvider = realmProviderProvider;
    this.cityMapperProvider = cityMapperProvider;
  }

	@Override
	public Object get() {
    // Delegates to newInstance, so every get call yields a separate local data source.
    return newInstance();
  }

	public RealmCityLocalDataSource newInstance() {
    // Both providers are queried now, realm provider first and mapper second.
    return new RealmCityLocalDataSource(realmProviderProvider.get(), cityMapperProvider.get());
  }

	/**
	 * Static entry point that wraps the two providers in a new factory.
	 */
	public static RealmCityLocalDataSourceFactory create(Provider<RealmProvider> realmProviderProvider,
                                                       Provider<TransitLineMapper> cityMapperProvider) {
    return new RealmCityLocalDataSourceFactory(realmProviderProvider, cityMapperProvider);
  }
}
