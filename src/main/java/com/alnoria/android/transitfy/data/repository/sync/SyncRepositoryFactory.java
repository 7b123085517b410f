/*
 * Builds SyncRepository instances for Dagger from a local and a remote city source provider.
 */
package com.alnoria.android.transitfy.data.repository.sync;

import com.alnoria.android.transitfy.data.city.CityLocalDataSource;
import com.alnoria.android.transitfy.data.city.CityRemoteDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncRepositoryFactory implements Factory<SyncRepository> {
  /**
   * Despite its name, this provider supplies the local city source, which is passed first to
   * SyncRepository.
   */
  private final Provider<CityLocalDataSource> syncSourceProvider;

  /**
   * Supplies the remote city source, the second constructor argument.
   */
  private final Provider<CityRemoteDataSource> cacheSourceProvider;

  public SyncRepositoryFactory(Provider<CityLocalDataSource> syncSourceProvider,
      Provider<CityRemoteDataSource> cacheSourceProvider) {
    this.syncSourceProvider = syncSourceProvider;
    this.cacheSourceProvider = cacheSourceProvider;
  }

  @Override
  public SyncRepository get() {
    return newInstance();
  }

  public SyncRepository newInstance() {
    // Argument order must match SyncRepository's constructor: local source first, then remote.
    // Both providers are asked anew on each call.
    return new SyncRepository(syncSourceProvider.get(), cacheSourceProvider.get());
  }

  public static SyncRepositoryFactory create(Provider<CityLocalDataSource> syncSourceProvider,
      Provider<CityRemoteDataSource> cacheSourceProvider) {
    return new SyncRepositoryFactory(syncSourceProvider, cacheSourceProvider);
  }
}
