/*
 * Supplies PriceMapper instances to Dagger through one shared factory object that holds no state.
 */
package com.alnoria.android.transitfy.data.mapper;

import dagger.internal.Factory;

public final class PriceMapperFactory implements Factory {

  private static final PriceMapperFactory instance = new PriceMapperFactory();

  @Override
  public Object get() {
    return newMapper();
  }

  public PriceMapper newMapper() {
    return new PriceMapper();
  }

  /**
   * Only the factory is shared: get() and newMapper() both build a new mapper on each call.
   */
  public static PriceMapperFactory getInstance() {
    return instance;
  }
}
