/*
 * Builds RealmTransitStore instances for Dagger. It holds one javax.inject Provider per
 * dependency. Each get() constructs a new store from the Realm provider, then fills its six mapper
 * fields through TransitStoreInjector before returning it.
 */
package com.alnoria.android.transitfy.data.favorites;

import com.alnoria.android.transitfy.data.mapper.ExtendedJourneyMapper;
import com.alnoria.android.transitfy.data.mapper.JourneyMapper;
import com.alnoria.android.transitfy.data.mapper.LegMapper;
import com.alnoria.android.transitfy.data.mapper.StepMapper;
import com.alnoria.android.transitfy.data.mapper.ScheduleMapper;
import com.alnoria.android.transitfy.data.mapper.PriceMapper;
import com.alnoria.android.transitfy.data.realm.RealmProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object; callers that need the concrete type
 * can call newRealmTransitStore directly.
 */
public final class TransitStoreFactory implements Factory {
  private final Provider<RealmProvider> realmProviderProvider;
  private final Provider<StepMapper> stopMapperProvider;
  private final Provider<JourneyMapper> routeMapperProvider;
  private final Provider<ScheduleMapper> shapeMapperProvider;
  private final Provider<PriceMapper> schemaMapperProvider;
  private final Provider<LegMapper> lineMapperProvider;
  private final Provider<ExtendedJourneyMapper> stopDetailMapperProvider;
  /**
   * Only stores the providers; no dependency is resolved until get() or newRealmTransitStore runs.
   */
  public TransitStoreFactory(Provider<RealmProvider> realmProvider, Provider<StepMapper> stopMapper, Provider<JourneyMapper> routeMapper, Provider<ScheduleMapper> shapeMapper, Provider<PriceMapper> schemaMapper, Provider<LegMapper> lineMapper, Provider<ExtendedJourneyMapper> stopDetailMapper) {
  
    this.realmProviderProvider = realmProvider;
  
    this.stopMapperProvider = stopMapper;
  
    this.routeMapperProvider = routeMapper;
  
    this.shapeMapperProvider = shapeMapper;
  
    this.schemaMapperProvider = schemaMapper;
  
    this.lineMapperProvider = lineMapper;
  
    this.stopDetailMapperProvider = stopDetailMapper;
  }

  @Override
  public Object get() {
    return newRealmTransitStore();
  }

  /**
   * Every call asks each provider again, so whether stores share mappers depends on what the
   * providers return. The constructor comes first because the injector writes into an existing
   * instance.
   */
  public RealmTransitStore newRealmTransitStore() {
    RealmTransitStore instance = new RealmTransitStore(realmProviderProvider.get());
    TransitStoreInjector.injectStopMapper(instance,  stopMapperProvider.get());
    TransitStoreInjector.injectRouteMapper(instance,  routeMapperProvider.get());
    TransitStoreInjector.injectShapeMapper(instance,  shapeMapperProvider.get());
    TransitStoreInjector.injectSchemaMapper(instance,  schemaMapperProvider.get());
    TransitStoreInjector.injectLineMapper(instance,  lineMapperProvider.get());
    TransitStoreInjector.injectStopDetailMapper(instance,  stopDetailMapperProvider.get());
    return instance;
  }

  /**
   * Static shortcut with the same arguments as the constructor.
   */
  public static TransitStoreFactory create(Provider<RealmProvider> realmProvider, Provider<StepMapper> stopMapper, Provider<JourneyMapper> routeMapper, Provider<ScheduleMapper> shapeMapper, Provider<PriceMapper> schemaMapper, Provider<LegMapper> lineMapper, Provider<ExtendedJourneyMapper> stopDetailMapper) {
    return new TransitStoreFactory(realmProvider, stopMapper, routeMapper, shapeMapper, schemaMapper, lineMapper, stopDetailMapper);
  }
}
