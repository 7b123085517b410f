/*
 * Dagger-style factory for CityScheduleRepository that holds providers for the favorites source
 * and the bike API. On each get or createRepository call it asks both providers for instances and
 * builds a new repository.
 */
package com.alnoria.android.transitfy.data.sync.repository;

import com.alnoria.android.transitfy.data.firestore.favorites.FavoritesSource;
import com.alnoria.android.transitfy.data.remote.BikeApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CityScheduleRepositoryFactory implements Factory<CityScheduleRepository> {
  private final Provider<FavoritesSource> localSourceProvider;
  private final Provider<BikeApi> remoteSourceProvider;

  public CityScheduleRepositoryFactory(Provider<FavoritesSource> localSourceProvider,
                                       Provider<BikeApi> remoteSourceProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public CityScheduleRepository get() {
    return createRepository();
  }

  public CityScheduleRepository createRepository() {
    return new CityScheduleRepository(localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static CityScheduleRepositoryFactory create(Provider<FavoritesSource> localSourceProvider,
                                                     Provider<BikeApi> remoteSourceProvider) {
    // Static entry point equivalent to the constructor. Nothing is fetched from the providers
    // until get or createRepository runs.
    return new CityScheduleRepositoryFactory(localSourceProvider, remoteSourceProvider);
  }
}
