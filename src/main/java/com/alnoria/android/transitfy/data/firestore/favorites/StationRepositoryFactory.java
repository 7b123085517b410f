/*
 * Supplies StationRepository instances to Dagger through its Factory interface, using the three
 * providers given at construction. The providers are kept and asked again on each build, so
 * whether instances are shared depends on those providers.
 */
package com.alnoria.android.transitfy.data.firestore.favorites;

import com.alnoria.android.transitfy.data.mapper.RouteInfoMapper;
import com.alnoria.android.transitfy.data.mapper.VehicleMapper;
import com.alnoria.android.transitfy.data.realm.RealmProvider;

/**
 * Builds StationRepository with the realm provider passed to its constructor, then sets both
 * mappers through StationRepositoryInjector. Each get() call creates a new instance and calls get()
 * once on each provider.
 */
public final class StationRepositoryFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<RealmProvider> realmProvider;
    
    private final javax.inject.Provider<VehicleMapper> stationListMapperProvider;
    
    private final javax.inject.Provider<RouteInfoMapper> stationMapperProvider;
    
    public StationRepositoryFactory(javax.inject.Provider<RealmProvider> realmProvider, javax.inject.Provider<VehicleMapper> stationListMapperProvider, javax.inject.Provider<RouteInfoMapper> stationMapperProvider) {  
        this.realmProvider = realmProvider;
        this.stationListMapperProvider = stationListMapperProvider;
        this.stationMapperProvider = stationMapperProvider;
    }
    
    @Override()
    public Object get() {  
        // This only delegates to newRepository().
        return newRepository();
    }

    /**
     * Both mappers are set before the instance is returned, so an instance obtained here can map
     * results as soon as it is subscribed to.
     */
    public StationRepository newRepository() {
        StationRepository instance = new StationRepository(realmProvider.get());
        StationRepositoryInjector.injectStationListMapper(instance, stationListMapperProvider.get());
        StationRepositoryInjector.injectStationMapper(instance, stationMapperProvider.get());
        return instance;
    }
    
    /**
     * A static entry point that does the same thing as the constructor.
     */
    public static StationRepositoryFactory create(javax.inject.Provider<RealmProvider> realmProvider, javax.inject.Provider<VehicleMapper> stationListMapperProvider, javax.inject.Provider<RouteInfoMapper> stationMapperProvider) {  
        return new StationRepositoryFactory(realmProvider, stationListMapperProvider, stationMapperProvider);
    }
}
