/*
 * Dagger factory that builds a FirestoreFavoriteStops from a Firestore provider and a user local
 * data source provider.
 */
package com.alnoria.android.transitfy.data.favorites;

import com.google.firebase.firestore.FirebaseFirestore;
import com.alnoria.android.transitfy.data.local.UserLocalDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreFavoriteStopsFactory implements Factory {
  private final Provider<FirebaseFirestore> firestoreProvider;

  private final Provider<UserLocalDataSource> authSourceProvider;

  /**
   * The raw Factory interface returns Object, so this simply delegates to newInstance.
   */
  @Override
  public Object get() {
    return newInstance();
  }

  public FirestoreFavoriteStopsFactory(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<UserLocalDataSource> authSourceProvider) {
    this.firestoreProvider = firestoreProvider;
    this.authSourceProvider = authSourceProvider;
  }

  /**
   * Each call constructs a new instance, pulling values from both providers at that moment rather
   * than caching one.
   */
  public FirestoreFavoriteStops newInstance() {
    return new FirestoreFavoriteStops(firestoreProvider.get(), authSourceProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same two providers.
   */
  public static FirestoreFavoriteStopsFactory create(
      Provider<FirebaseFirestore> firestoreProvider,
      Provider<UserLocalDataSource> authSourceProvider) {
    return new FirestoreFavoriteStopsFactory(firestoreProvider, authSourceProvider);
  }

}
