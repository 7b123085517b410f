/*
 * Writes and deletes favourite stops in Firestore for the current user. Each public call is
 * deferred, so nothing happens until subscription. At that point the user is read from
 * UserLocalDataSource and flatMapped into a save or delete on the user's tram entries, keyed by
 * stop id. Both paths emit the given stop whether or not a user was found.
 */
package com.alnoria.android.transitfy.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.alnoria.android.transitfy.data.local.UserLocalDataSource;
import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.data.transitmodel.Stop;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class FirestoreFavoritesRepository implements FavoritesDataSource {

	private UserLocalDataSource userSource;
	private FirebaseFirestore favoritesDb;

	public FirestoreFavoritesRepository(FirebaseFirestore favoritesDb, UserLocalDataSource UserLocalDataSource) {
		this.favoritesDb = favoritesDb;
		this.userSource = UserLocalDataSource;
	}

	@Override
	public Observable<Stop> addFavorite(Stop station) {
		return Observable.defer(() -> addFavoriteAsync(station));
	}

	private Observable<Stop> addFavoriteAsync(Stop station) {
		return userSource.getUser().flatMap((User existingUser) -> saveFavorite(station, existingUser));
	}

	// Stored under favorites/{userId}/tram/{stationId}; nothing is written without a user.
	private Observable<Stop> saveFavorite(Stop station, User user) {
		if (user != null) {
			// The stored map has three fields: the stop id, getUrl() as alias and getPhone() as
			// color. SetOptions.merge() keeps any other fields already present on the target.
			Map<String, Object> data = new HashMap<>();
			data.put("stationId", station.getId());
			data.put("alias", station.getUrl());
			data.put("color", station.getPhone());

			favoritesDb
					.a("favorites")
					.a(user.getId())
					.a("tram")
					.a(station.getId())
					.set(data, SetOptions.merge());
		}

		// Emitted at once because the result of set(...) is not observed, so the subscriber sees
		// the stop even if the remote write later fails.
		return Observable.just(station);
	}

	@Override
	public Observable<Stop> removeFavorite(Stop station) {
		return Observable.defer(() -> removeFavoriteAsync(station));
	}

	private Observable<Stop> removeFavoriteAsync(Stop station) {
		return userSource.getUser().flatMap((User existingUser) -> deleteFavorite(station, existingUser));
	}

	private Observable<Stop> deleteFavorite(Stop station, User user) {
		if (user != null) {
			favoritesDb
					.a("favorites")
					.a(user.getId())
					.a("tram")
					.a(station.getId())
					.c();
		}

		return Observable.just(station);
	}
}
