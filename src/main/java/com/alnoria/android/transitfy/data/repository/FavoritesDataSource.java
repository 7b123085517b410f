/*
 * Contract for adding or removing a favourite stop; each call answers with an Observable of that
 * stop.
 */
package com.alnoria.android.transitfy.data.repository;

import com.alnoria.android.transitfy.data.transitmodel.Stop;

import rx.Observable;

public interface FavoritesDataSource {
	Observable<Stop> addFavorite(Stop station);
	Observable<Stop> removeFavorite(Stop station);
}
