/*
 * Tells the graph how to obtain a BikeApi: Retrofit creates an implementation of that interface
 * from its annotated methods.
 */
package com.alnoria.android.transitfy.di.retrofit;

import com.alnoria.android.transitfy.data.remote.BikeApi;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

@Module
public abstract class FareServiceModule {

  @Provides
  static BikeApi createService(Retrofit retrofit) {
    return retrofit.create(BikeApi.class);
  }

}
