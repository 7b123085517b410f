/*
 * Dagger factory that builds ScheduleMapper objects, each given a JourneyMapper from the provider
 * passed to create() or the constructor.
 */
package com.alnoria.android.transitfy.data.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleMapperFactory implements Factory {

  private final Provider<JourneyMapper> provider;

  public ScheduleMapperFactory(Provider<JourneyMapper> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return newMapper();
  }

  public ScheduleMapper newMapper() {
    // The provider is asked again on each call, so whether mappers share one JourneyMapper depends
    // on how that provider is scoped.
    return new ScheduleMapper(provider.get());
  }

  public static ScheduleMapperFactory create(Provider<JourneyMapper> provider) {
    return new ScheduleMapperFactory(provider);
  }
}
