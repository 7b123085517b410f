/*
 * Stateless Dagger factory shared as one instance; each get() or newMapper() call creates a new
 * RouteInfoMapper, which needs no dependencies.
 */
package com.alnoria.android.transitfy.data.mapper;

import dagger.internal.Factory;

public final class RouteInfoMapperFactory implements Factory {

  private static final RouteInfoMapperFactory instance = new RouteInfoMapperFactory();

  @Override
  public Object get() {
    return newMapper();
  }

  public RouteInfoMapper newMapper() {
    return new RouteInfoMapper();
  }

  public static RouteInfoMapperFactory getInstance() {
    return instance;
  }
}
