/*
 * Stateless Dagger factory shared as one instance; each get() or newMapper() call creates a new
 * StopListMapper.
 */
package com.alnoria.android.transitfy.data.mapper;

import dagger.internal.Factory;

public final class StopListMapperFactory implements Factory {

  private static final StopListMapperFactory instance = new StopListMapperFactory();

  @Override
  public Object get() {
    return newMapper();
  }

  public StopListMapper newMapper() {
    return new StopListMapper();
  }

  public static StopListMapperFactory getInstance() {
    return instance;
  }
}
