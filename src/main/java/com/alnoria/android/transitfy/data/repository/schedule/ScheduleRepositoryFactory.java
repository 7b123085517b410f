/*
 * Supplies ScheduleRepository instances for Dagger, each built on a TransitDataSource from the
 * injected provider.
 */
package com.alnoria.android.transitfy.data.repository.schedule;

import com.alnoria.android.transitfy.data.favorites.TransitDataSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScheduleRepositoryFactory implements Factory<ScheduleRepository> {
  private final Provider<TransitDataSource> sourceProvider;

  public ScheduleRepositoryFactory(Provider<TransitDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ScheduleRepository get() {
    // Each call builds a new repository; nothing is cached here.
    return newInstance();
  }

  public ScheduleRepository newInstance() {
    return new ScheduleRepository(sourceProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor.
   */
  public static ScheduleRepositoryFactory create(Provider<TransitDataSource> sourceProvider) {
    return new ScheduleRepositoryFactory(sourceProvider);
  }
}
