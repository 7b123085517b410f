/*
 * Assigns the two mapper fields of StationRepository directly, which works because those fields
 * are package-private and this class is in the same package.
 */
package com.alnoria.android.transitfy.data.firestore.favorites;

import com.alnoria.android.transitfy.data.mapper.RouteInfoMapper;
import com.alnoria.android.transitfy.data.mapper.VehicleMapper;

public final class StationRepositoryInjector {
    /**
     * No null check is made, and a later call replaces the earlier value.
     */
    public static void injectStationListMapper(StationRepository instance, VehicleMapper stationListMapper) {  
        instance.stationListMapper = stationListMapper;
    }
    
    public static void injectStationMapper(StationRepository instance, RouteInfoMapper stationMapper) {  
        instance.stationMapper = stationMapper;
    }
}
