/*
 * Tells the graph how to obtain a TransitApi: Retrofit creates an implementation of that interface
 * from its annotated methods.
 */
package com.alnoria.android.transitfy.di.retrofit;

import com.alnoria.android.transitfy.data.remote.TransitApi;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

@Module
public abstract class AlertServiceModule {

  @Provides
  static TransitApi createService(Retrofit retrofit) {
    return retrofit.create(TransitApi.class);
  }

}
