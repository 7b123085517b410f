/*
 * No-parameter use case whose observable is UserLocalDataSource.getUser(), emitting the locally
 * stored User; nothing here touches FirebaseAuth, unlike LogoutUser and SignIn in this package.
 */
package com.alnoria.android.transitfy.domain.usecase.user;

import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.data.local.UserLocalDataSource;
import com.alnoria.android.transitfy.usecase.NoParamsUseCase;

import rx.Observable;

public class GetStoredUser extends NoParamsUseCase<User> {
  private UserLocalDataSource authRepository;

  public GetStoredUser(UserLocalDataSource authRepository) {
    this.authRepository = authRepository;
  }

  @Override protected Observable<User> createObservable() {
    return authRepository.getUser();
  }
}
