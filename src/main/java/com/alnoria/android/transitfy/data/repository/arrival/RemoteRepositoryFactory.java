/*
 * Builds RemoteRepository instances for Dagger from a TransitApi provider.
 */
package com.alnoria.android.transitfy.data.repository.arrival;

import com.alnoria.android.transitfy.data.remote.TransitApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteRepositoryFactory implements Factory<RemoteRepository> {
  private final Provider<TransitApi> apiProvider;

  public RemoteRepositoryFactory(Provider<TransitApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RemoteRepository get() {
    // No caching here: each get makes a new repository and asks the provider for an API afresh.
    return newInstance();
  }

  public RemoteRepository newInstance() {
    return new RemoteRepository(apiProvider.get());
  }

  public static RemoteRepositoryFactory create(Provider<TransitApi> apiProvider) {
    return new RemoteRepositoryFactory(apiProvider);
  }
}
