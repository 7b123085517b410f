/*
 * Use case that signs in with an AuthCredential and stores the resulting User locally. signIn
 * wraps the FirebaseAuth task in Observable.create, signInWithCallback builds a User from the task
 * result, and buildObservable then flatMaps that User into UserLocalDataSource.saveUser, so the
 * observable emits whatever saveUser returns. A failed task reaches the subscriber as an error and
 * nothing is saved.
 */
package com.alnoria.android.transitfy.domain.usecase.user;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.data.local.UserLocalDataSource;
import com.alnoria.android.transitfy.usecase.UseCase;

import rx.Observable;
import rx.Subscriber;

public class SignIn extends UseCase<User, SignIn.SignInParams> {
  private FirebaseAuth firebaseAuth;
  private UserLocalDataSource authRepository;

  public SignIn(FirebaseAuth firebaseAuth, UserLocalDataSource authRepository) {
    this.firebaseAuth = firebaseAuth;
    this.authRepository = authRepository;
  }

  @Override protected Observable<User> buildObservable(SignInParams params) {
    return signIn(params.getCredential()).flatMap(this::saveUser);
  }

  private Observable saveUser(User item) {
    return authRepository.saveUser(item);
  }

  private Observable<User> signIn(
      AuthCredential token) {
    // The callback is registered only when the observable is subscribed, so each subscription
    // starts its own task.
    return Observable.create(subscriber -> signInWithCallback(token, subscriber));
  }

  /**
   * The completion listener runs once per task. When task.isSuccessful() is true it emits one User and then
   * calls subscriber.onCompleted(); otherwise only the task's exception goes to onError and no User is
   * emitted.
   */
  private void signInWithCallback(AuthCredential token,
      Subscriber<? super User> subscriber) {
    firebaseAuth.a(token).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
      @Override public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
          FirebaseUser firebaseUser = task.getResult().getUser();
          // The fourth User argument is h() converted with toString, or null when h() returns
          // null, so a missing value does not throw on toString.
          User user = new User(firebaseUser.a(), firebaseUser.g(), firebaseUser.i(),
              firebaseUser.h() == null ? null : firebaseUser.h().toString());
          subscriber.onNext(user);
          subscriber.onCompleted();
        } else {
          subscriber.onError(task.getException());
        }
      }
    });
  }

  public static class SignInParams {
    /**
     * Set only by the constructor and handed to signIn unchanged.
     */
    private AuthCredential credential;

    public SignInParams(com.google.firebase.auth.AuthCredential credential) {
      this.credential = credential;
    }

    public com.google.firebase.auth.AuthCredential getCredential() {
      return credential;
    }
  }
}
