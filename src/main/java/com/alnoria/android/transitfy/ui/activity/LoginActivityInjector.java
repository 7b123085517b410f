/*
 * Sets LoginActivity's two injected fields, the Google sign-in client and the SignInPresenter,
 * each through its own static method by plain assignment.
 */
package com.alnoria.android.transitfy.ui.activity;

import com.alnoria.android.transitfy.ui.presenter.SignInPresenter;

public final class LoginActivityInjector {
  public static void injectSignInClient(LoginActivity instance,
      com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient) {
    instance.signInClient = signInClient;
  }

  public static void injectPresenter(LoginActivity instance, SignInPresenter presenter) {
    instance.presenter = presenter;
  }
}
