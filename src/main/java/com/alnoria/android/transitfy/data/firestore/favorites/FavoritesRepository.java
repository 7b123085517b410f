/*
 * Each operation returns an rx.Observable that callers subscribe to: adding and removing handle
 * one station and emit a station, while reading and updating emit whole lists.
 */
package com.alnoria.android.transitfy.data.firestore.favorites;

import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;

import java.util.List;

import rx.Observable;

/**
 * The signed-in user's favourite bike stations in the cloud.
 */
public interface FavoritesRepository {

    Observable<List<VehicleInfo>> getFavorites(String system, String network);

    Observable<VehicleInfo> addFavorite(VehicleInfo station);

    Observable<VehicleInfo> removeFavorite(VehicleInfo station);

    Observable<List<VehicleInfo>> updateFavorites(List<VehicleInfo> favorites);
}
