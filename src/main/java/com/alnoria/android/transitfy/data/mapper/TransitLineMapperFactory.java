/*
 * Dagger factory that creates TransitLineMapper objects, each given a LocationNames from the
 * provider passed to create() or the constructor.
 */
package com.alnoria.android.transitfy.data.mapper;

import com.alnoria.android.transitfy.data.location.LocationNames;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransitLineMapperFactory implements Factory {

  private final Provider<LocationNames> provider;

  public TransitLineMapperFactory(Provider<LocationNames> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return newMapper();
  }

  public TransitLineMapper newMapper() {
    // A new mapper is built on every call, and the provider is queried each time.
    return new TransitLineMapper(provider.get());
  }

  public static TransitLineMapperFactory create(Provider<LocationNames> provider) {
    return new TransitLineMapperFactory(provider);
  }
}
