/*
 * Dagger factory for SignInPresenter. get builds a new presenter from six use-case providers, in
 * the constructor's order, then passes it with the AnalyticsTracker provider's value to
 * PresenterInjector.inject. The static newSignInPresenter only calls the constructor.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.usecase2.UnsavedStopsUseCase;
import com.alnoria.android.transitfy.usecase.data.ExcludeExistingEntitiesUseCase;
import com.alnoria.android.transitfy.interactor.merge.NewStopLoader;
import com.alnoria.android.transitfy.domain.usecase.user.GetStoredUser;
import com.alnoria.android.transitfy.domain.usecase.user.LogoutUser;
import com.alnoria.android.transitfy.domain.usecase.user.SignIn;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignInPresenterFactory implements Factory<SignInPresenter> {
  private Provider<SignIn> signInProvider;

  private Provider<LogoutUser> logoutUserProvider;

  private Provider<GetStoredUser> getStoredUserProvider;

  private Provider<UnsavedStopsUseCase> unsavedStopsProvider;

  private Provider<ExcludeExistingEntitiesUseCase> excludeExistingEntitiesProvider;

  private Provider<NewStopLoader> newStopLoaderProvider;

  /**
   * This is the only one of the seven providers not handed to the constructor. It is read solely
   * for the injection step in get.
   */
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  public SignInPresenterFactory(Provider<SignIn> signInProvider, Provider<LogoutUser> logoutUserProvider, Provider<GetStoredUser> getStoredUserProvider, Provider<UnsavedStopsUseCase> unsavedStopsProvider, Provider<ExcludeExistingEntitiesUseCase> excludeExistingEntitiesProvider, Provider<NewStopLoader> newStopLoaderProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.signInProvider = signInProvider;
    this.logoutUserProvider = logoutUserProvider;
    this.getStoredUserProvider = getStoredUserProvider;
    this.unsavedStopsProvider = unsavedStopsProvider;
    this.excludeExistingEntitiesProvider = excludeExistingEntitiesProvider;
    this.newStopLoaderProvider = newStopLoaderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Each call draws one value from every provider, so each returned presenter has its own
   * construction. Argument order must match the SignInPresenter constructor exactly. Swapping two
   * entries of the same use-case type would not be caught by the compiler. Injection runs after
   * construction and before return.
   */
  @Override
  public SignInPresenter get() {
    SignInPresenter instance =
        new SignInPresenter(
            signInProvider.get(),
            logoutUserProvider.get(),
            getStoredUserProvider.get(),
            unsavedStopsProvider.get(),
            excludeExistingEntitiesProvider.get(),
            newStopLoaderProvider.get());
    PresenterInjector.inject(instance, analyticsTrackerProvider.get());
    return instance;
  }

  /** Proxies {@link SignInPresenter#SignInPresenter(SignIn, LogoutUser, GetStoredUser, UnsavedStopsUseCase, ExcludeExistingEntitiesUseCase, NewStopLoader)}*/
  public static SignInPresenter newSignInPresenter(
      SignIn signIn,
      LogoutUser logoutUser,
      GetStoredUser getStoredUser,
      UnsavedStopsUseCase unsaved,
      ExcludeExistingEntitiesUseCase exclude,
      NewStopLoader newStops) {
    // This builds the same presenter as get, but PresenterInjector.inject is not called, so no
    // tracker reaches it here.
    return new SignInPresenter(signIn, logoutUser, getStoredUser, unsaved, exclude, newStops);
  }
}
