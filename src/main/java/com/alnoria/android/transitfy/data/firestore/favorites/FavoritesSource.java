/*
 * Declares bike-station operations that each return an RxJava 1 Observable, emitting either a
 * whole List of VehicleInfo or a single VehicleInfo.
 */
package com.alnoria.android.transitfy.data.firestore.favorites;

import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;

import java.util.List;

import rx.Observable;

/**
 * The city's bike stations and favourite bike stations stored on the device, by country and city.
 */
public interface FavoritesSource {

    Observable<List<VehicleInfo>> loadFavoriteStations(String userId, String modelType);

    Observable<List<VehicleInfo>> loadStationsWithArrivals(String userId, String modelType);

    /**
     * Adding takes dataId together with owner and driver, while removal and lookup need only
     * dataId.
     */
    Observable<VehicleInfo> addFavoriteStation(String userId, String modelType, String dataId, String owner, String driver);

    Observable<VehicleInfo> removeFavoriteStation(String userId, String modelType, String dataId);

    Observable<List<VehicleInfo>> updateFavoriteStations(String userId, String modelType, List<VehicleInfo> favorites);

    Observable<List<VehicleInfo>> loadArrivalsForStation(String userId, String modelType, String query);

    Observable<VehicleInfo> getStation(String userId, String modelType, String dataId);

    /**
     * This is the one operation keyed by neither userId nor modelType: it takes only the list to
     * store.
     */
    Observable<List<VehicleInfo>> saveFavoriteStations(List<VehicleInfo> favorites);
}
