/*
 * No-parameter use case that first runs UserLocalDataSource.clearUser() and then, for each User it
 * emits, calls e() on the FirebaseAuth instance and re-emits that same User.
 */
package com.alnoria.android.transitfy.domain.usecase.user;

import com.google.firebase.auth.FirebaseAuth;
import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.data.local.UserLocalDataSource;
import com.alnoria.android.transitfy.usecase.NoParamsUseCase;

import rx.Observable;

public class LogoutUser extends NoParamsUseCase<User> {
  private FirebaseAuth firebaseAuth;
  private UserLocalDataSource authRepository;

  public LogoutUser(FirebaseAuth firebaseAuth, UserLocalDataSource authRepository) {
    this.firebaseAuth = firebaseAuth;
    this.authRepository = authRepository;
  }

  @Override protected Observable<User> createObservable() {
    return loadAndSignOut();
  }

  private Observable<User> loadAndSignOut() {
    // flatMap fixes the order: the FirebaseAuth call happens only after clearUser emits, and not
    // at all if it emits nothing.
    return authRepository.clearUser().flatMap(this::signOut);
  }

  private Observable signOut(User user) {
    firebaseAuth.e();
    return Observable.just(user);
  }
}
