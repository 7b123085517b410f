package com.alnoria.android.transitfy.data.favorites2;

import java.util.List;

import com.alnoria.android.transitfy.data.dto.Trip;

import rx.f_2;

/**
 * Stores the user's favorite stations.
 */
public interface FavoriteStationDataSource {

    f_2<List<Trip>> getFavorites(String system, String network);

    f_2<Trip> addFavorite(Trip trip);

    f_2<Trip> removeFavorite(Trip trip);

    /**
     * Bulk form of addFavorite; emits the same list it was given.
     */
    f_2<List<Trip>> addFavorites(List<Trip> favorites);

}
