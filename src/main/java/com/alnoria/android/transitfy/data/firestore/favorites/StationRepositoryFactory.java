package com.alnoria.android.transitfy.data.firestore.favorites;

import com.alnoria.android.transitfy.data.mapper.RouteInfoMapper;
import com.alnoria.android.transitfy.data.mapper.VehicleMapper;
import com.alnoria.android.transitfy.data.realm.RealmProvider;

/**
 * Builds StationRepository with the realm provider passed to its constructor, then sets both
 * mappers through StationRepositoryInjector. Each get() call creates a new instance and calls b()
 * once on each provider.
 */
public final class StationRepositoryFactory implements dagger.a.b {
    private final javax.a.a_2<RealmProvider> realmProvider;
    
    private final javax.a.a_2<VehicleMapper> stationListMapperProvider;
    
    private final javax.a.a_2<RouteInfoMapper> stationMapperProvider;
    
    public StationRepositoryFactory(javax.a.a_2<RealmProvider> realmProvider, javax.a.a_2<VehicleMapper> stationListMapperProvider, javax.a.a_2<RouteInfoMapper> stationMapperProvider) {  
        this.realmProvider = realmProvider;
        this.stationListMapperProvider = stationListMapperProvider;
        this.stationMapperProvider = stationMapperProvider;
    }
    
    @Override()
    public Object b() {  
        // This only delegates to get().
        return get();
    }

    public StationRepository get() {
        StationRepository instance = new StationRepository(realmProvider.b());
        StationRepositoryInjector.injectStationListMapper(instance, stationListMapperProvider.b());
        StationRepositoryInjector.injectStationMapper(instance, stationMapperProvider.b());
        return instance;
    }
    
    public static StationRepositoryFactory create(javax.a.a_2<RealmProvider> realmProvider, javax.a.a_2<VehicleMapper> stationListMapperProvider, javax.a.a_2<RouteInfoMapper> stationMapperProvider) {  
        return new StationRepositoryFactory(realmProvider, stationListMapperProvider, stationMapperProvider);
    }
}
