package com.alnoria.android.transitfy.data.favorites2;

import com.google.firebase.firestore.g_2;
import com.alnoria.android.transitfy.data.local.UserLocalDataSource;

/**
 * Raw and unchecked uses come from the untyped override of b().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavoriteStationRepositoryFactory implements dagger.a.b {
  private final javax.a.a_2<g_2> firestoreProvider;

  private final javax.a.a_2<UserLocalDataSource> sessionRepositoryProvider;

  public FavoriteStationRepositoryFactory(
      javax.a.a_2<g_2> firestoreProvider,
      javax.a.a_2<UserLocalDataSource> sessionRepositoryProvider) {
    this.firestoreProvider = firestoreProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public Object b() {
    return newRepository();
  }

  // Each call builds a new repository from whatever the providers return at that moment.
  public FavoriteStationRepository newRepository() {
    return new FavoriteStationRepository(firestoreProvider.b(), sessionRepositoryProvider.b());
  }

  public static FavoriteStationRepositoryFactory create(
      javax.a.a_2<g_2> firestoreProvider,
      javax.a.a_2<UserLocalDataSource> sessionRepositoryProvider) {
    return new FavoriteStationRepositoryFactory(firestoreProvider, sessionRepositoryProvider);
  }
}
