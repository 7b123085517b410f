/*
 * Dagger factory that builds a FavoriteStationRepository from two injected providers. get()
 * delegates to newRepository(), which takes a FirebaseFirestore and a UserLocalDataSource from the
 * providers and constructs a new repository on every call. No instance is cached here, so any
 * scoping depends on the providers and the component.
 */
package com.alnoria.android.transitfy.data.favorites2;

import com.google.firebase.firestore.FirebaseFirestore;
import com.alnoria.android.transitfy.data.local.UserLocalDataSource;

/**
 * Raw and unchecked uses come from the untyped override of get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoriteStationRepositoryFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<FirebaseFirestore> firestoreProvider;

  private final javax.inject.Provider<UserLocalDataSource> sessionRepositoryProvider;

  public FavoriteStationRepositoryFactory(
      javax.inject.Provider<FirebaseFirestore> firestoreProvider,
      javax.inject.Provider<UserLocalDataSource> sessionRepositoryProvider) {
    this.firestoreProvider = firestoreProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public Object get() {
    return newRepository();
  }

  public FavoriteStationRepository newRepository() {
    return new FavoriteStationRepository(firestoreProvider.get(), sessionRepositoryProvider.get());
  }

  // Static entry point that does the same as the constructor.
  public static FavoriteStationRepositoryFactory create(
      javax.inject.Provider<FirebaseFirestore> firestoreProvider,
      javax.inject.Provider<UserLocalDataSource> sessionRepositoryProvider) {
    return new FavoriteStationRepositoryFactory(firestoreProvider, sessionRepositoryProvider);
  }
}
