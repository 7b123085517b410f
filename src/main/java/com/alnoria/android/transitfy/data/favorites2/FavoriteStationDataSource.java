/*
 * Declares favorite trips as RxJava observables: reading takes a system and network, and writing
 * or removing takes one Trip or a list of them.
 */
package com.alnoria.android.transitfy.data.favorites2;

import java.util.List;

import com.alnoria.android.transitfy.data.dto.Trip;

import rx.Observable;

/**
 * Stores the user's favorite stations.
 */
public interface FavoriteStationDataSource {

    Observable<List<Trip>> getFavorites(String system, String network);

    Observable<Trip> addFavorite(Trip trip);

    Observable<Trip> removeFavorite(Trip trip);

    Observable<List<Trip>> addFavorites(List<Trip> favorites);

}
