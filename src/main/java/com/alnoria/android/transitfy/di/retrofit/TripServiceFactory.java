/*
 * Supplies a BikeApi to the graph: get takes a Retrofit from the injected provider, passes it to
 * TripServiceModule.createService, and throws a NullPointerException with the message shown if the
 * result is null.
 */
package com.alnoria.android.transitfy.di.retrofit;

import com.alnoria.android.transitfy.data.remote.BikeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TripServiceFactory implements Factory<BikeApi> {
  private final Provider<Retrofit> retrofitProvider;

  public TripServiceFactory(Provider<Retrofit> retrofit) {
    this.retrofitProvider = retrofit;
  }

  @Override
  public BikeApi get() {
    return provide();
  }

  public BikeApi provide() {
    // No instance is kept, so each call repeats createService on the Retrofit the provider
    // returns.
    return Preconditions.checkNotNull(
        TripServiceModule.createService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TripServiceFactory create(Provider<Retrofit> retrofit) {
    return new TripServiceFactory(retrofit);
  }
}
