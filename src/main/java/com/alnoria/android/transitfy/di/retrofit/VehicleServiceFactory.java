/*
 * Supplies a TransitApi to the dependency graph: each get call takes a Retrofit from the injected
 * provider, hands it to VehicleServiceModule.createService, and throws a NullPointerException with
 * the given message if that returns null.
 */
package com.alnoria.android.transitfy.di.retrofit;

import com.alnoria.android.transitfy.data.remote.TransitApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class VehicleServiceFactory implements Factory<TransitApi> {
  private final Provider<Retrofit> retrofitProvider;

  public VehicleServiceFactory(Provider<Retrofit> retrofit) {
    this.retrofitProvider = retrofit;
  }

  @Override
  public TransitApi get() {
    return provide();
  }

  public TransitApi provide() {
    // Nothing is cached here, so every call runs createService again on a freshly requested
    // Retrofit.
    return Preconditions.checkNotNull(
        VehicleServiceModule.createService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VehicleServiceFactory create(Provider<Retrofit> retrofit) {
    return new VehicleServiceFactory(retrofit);
  }
}
