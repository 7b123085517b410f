/*
 * Dagger-style factory that builds a FirestoreFavoritesRepository from a FirebaseFirestore
 * provider and a UserLocalDataSource provider. get() and newInstance() both construct a new
 * repository from whatever each provider returns at that moment. create is a static shortcut for
 * the constructor.
 */
package com.alnoria.android.transitfy.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import com.alnoria.android.transitfy.data.local.UserLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreFavoritesRepositoryFactory implements Factory {
	private final Provider<FirebaseFirestore> firestoreProvider;
	private final Provider<UserLocalDataSource> userSourceProvider;

	public FirestoreFavoritesRepositoryFactory(Provider<FirebaseFirestore> firestoreProvider, Provider<UserLocalDataSource>
			userSourceProvider) {
		this.firestoreProvider = firestoreProvider;
		this.userSourceProvider = userSourceProvider;
	}

	/**
	 * Factory is used as a raw type, so this returns Object; callers cast it to
	 * FirestoreFavoritesRepository.
	 */
	@Override
	public Object get() {
		return newInstance();
	}

	public FirestoreFavoritesRepository newInstance() {
		return new FirestoreFavoritesRepository(firestoreProvider.get(), userSourceProvider.get());
	}

	public static FirestoreFavoritesRepositoryFactory create(Provider<FirebaseFirestore> firestoreProvider,
	                                                         Provider<UserLocalDataSource> userSourceProvider) {
		return new FirestoreFavoritesRepositoryFactory(firestoreProvider, userSourceProvider);
	}
}
