/*
 * Builds AssetCityDataSource instances for dependency injection from providers of the Gson parser,
 * the list location and the stop-list mapper.
 */
package com.alnoria.android.transitfy.data.city;

import com.google.gson.Gson;
import com.alnoria.android.transitfy.data.mapper.StopListMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so each provider is asked again for every instance it
 * builds.
 */
public final class AssetCityDataSourceFactory implements Factory {
	private final Provider<Gson> gsonProvider;

	private final Provider<String> fileNameProvider;

	private final Provider<StopListMapper> cityJsonMapperProvider;

	public AssetCityDataSourceFactory(Provider<Gson> gsonProvider,
                                      Provider<String> fileNameProvider,
                                      Provider<StopListMapper> cityJsonMapperProvider) {
    this.gsonProvider = gsonProvider;
    this.fileNameProvider = fileNameProvider;
    this.cityJsonMapperProvider = cityJsonMapperProvider;
  }

	@Override
	public Object get() {
    // Delegates to newInstance, so every get call produces a separate data source.
    return newInstance();
  }

	public AssetCityDataSource newInstance() {
    // Each of the three providers is queried at this moment, in constructor argument order.
    return new AssetCityDataSource(gsonProvider.get(), fileNameProvider.get(), cityJsonMapperProvider.get());
  }

	/**
	 * Static entry point that simply wraps the three providers in a new factory.
	 */
	public static AssetCityDataSourceFactory create(Provider<Gson> gsonProvider,
                                                  Provider<String> fileNameProvider,
                                                  Provider<StopListMapper> cityJsonMapperProvider) {
    return new AssetCityDataSourceFactory(gsonProvider, fileNameProvider, cityJsonMapperProvider);
  }
}
