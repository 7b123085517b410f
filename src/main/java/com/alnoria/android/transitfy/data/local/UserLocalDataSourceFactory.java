/*
 * Builds a UserLocalDataSourceImpl from the injected SharedPreferences and Gson providers whenever
 * get is called.
 */
package com.alnoria.android.transitfy.data.local;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLocalDataSourceFactory implements Factory<UserLocalDataSourceImpl> {
  private final Provider<SharedPreferences> preferencesProvider;
  
  private final Provider<Gson> gsonProvider;
  
  public UserLocalDataSourceFactory(
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }
  
  @Override
  public UserLocalDataSourceImpl get() {
    // Both providers are queried on every call, so each get returns a new instance; whether the
    // preferences and Gson are shared depends on the providers' scopes.
    return new UserLocalDataSourceImpl(preferencesProvider.get(), gsonProvider.get());
  }
  
  /**
   * Static alternative to the constructor.
   */
  public static UserLocalDataSourceFactory create(
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    return new UserLocalDataSourceFactory(preferencesProvider, gsonProvider);
  }
}
