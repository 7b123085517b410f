/*
 * Dagger factory that builds a fully wired RealmTransitRepository on each get call. It keeps one
 * Provider per dependency; get passes the RealmProvider to the constructor, then fills the six
 * mapper fields through RealmTransitRepositoryInjector before returning, so callers never receive
 * an instance with unset mappers.
 */
package com.alnoria.android.transitfy.data.favorites2;

import com.alnoria.android.transitfy.data.realm.RealmProvider;
import com.alnoria.android.transitfy.data.mapper.PriceMapper;
import com.alnoria.android.transitfy.data.entity.mapper.realm.LineListMapper;
import com.alnoria.android.transitfy.data.entity.mapper.realm.LineMapper;
import com.alnoria.android.transitfy.data.entity.mapper.realm.RouteMapper;
import com.alnoria.android.transitfy.data.entity.mapper.realm.StationMapper;
import com.alnoria.android.transitfy.data.entity.mapper.realm.StopMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmTransitRepositoryFactory implements Factory<RealmTransitRepository> {
  /**
   * Held as Providers rather than values, so every get asks each one again; whether repositories
   * share mappers or a RealmProvider depends on how those Providers are scoped.
   */
  private final Provider<RealmProvider> realmProvider;
  private final Provider<LineMapper> lineMapper;
  private final Provider<LineListMapper> lineListMapper;
  private final Provider<RouteMapper> routeMapper;
  private final Provider<StationMapper> stationMapper;
  private final Provider<StopMapper> stopMapper;
  private final Provider<PriceMapper> schemaMapper;

  public RealmTransitRepositoryFactory(Provider<RealmProvider> realmProvider, Provider<LineMapper> lineMapper, Provider<LineListMapper> lineListMapper, Provider<RouteMapper> routeMapper, Provider<StationMapper> stationMapper, Provider<StopMapper> stopMapper, Provider<PriceMapper> schemaMapper) {
    this.realmProvider = realmProvider;
    this.lineMapper = lineMapper;
    this.lineListMapper = lineListMapper;
    this.routeMapper = routeMapper;
    this.stationMapper = stationMapper;
    this.stopMapper = stopMapper;
    this.schemaMapper = schemaMapper;
  }

  @Override
  public RealmTransitRepository get() {
    // Construction must come first because the injector writes into an existing instance; the
    // order of the setter calls below does not matter, since each touches a separate field.
    RealmTransitRepository instance = new RealmTransitRepository(realmProvider.get());
    RealmTransitRepositoryInjector.setLineMapper(instance, lineMapper.get());
    RealmTransitRepositoryInjector.setLineListMapper(instance, lineListMapper.get());
    RealmTransitRepositoryInjector.setRouteMapper(instance, routeMapper.get());
    RealmTransitRepositoryInjector.setStationMapper(instance, stationMapper.get());
    RealmTransitRepositoryInjector.setStopMapper(instance, stopMapper.get());
    RealmTransitRepositoryInjector.setSchemaMapper(instance, schemaMapper.get());
    return instance;
  }

  public static RealmTransitRepositoryFactory create(Provider<RealmProvider> realmProvider, Provider<LineMapper> lineMapper, Provider<LineListMapper> lineListMapper, Provider<RouteMapper> routeMapper, Provider<StationMapper> stationMapper, Provider<StopMapper> stopMapper, Provider<PriceMapper> schemaMapper) {
    // Static entry point equivalent to calling the constructor with the same seven Providers.
    return new RealmTransitRepositoryFactory(realmProvider, lineMapper, lineListMapper, routeMapper, stationMapper, stopMapper, schemaMapper);
  }
}
