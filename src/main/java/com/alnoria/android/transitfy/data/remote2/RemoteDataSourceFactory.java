/*
 * Creates RemoteDataSourceImpl instances for dependency injection, wrapping whatever
 * TransitDataSource the provider yields.
 */
package com.alnoria.android.transitfy.data.remote2;

import com.alnoria.android.transitfy.data.repository.TransitDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDataSourceFactory implements Factory<RemoteDataSourceImpl> {
  private final Provider<TransitDataSource> dataSourceProvider;
  
  public RemoteDataSourceFactory(Provider<TransitDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }
  
  @Override
  public RemoteDataSourceImpl get() {
    // The provider is queried on each get, so every call yields a new wrapper instance.
    return new RemoteDataSourceImpl(dataSourceProvider.get());
  }
  
  public static RemoteDataSourceFactory create(Provider<TransitDataSource> dataSourceProvider) {
    return new RemoteDataSourceFactory(dataSourceProvider);
  }
}
