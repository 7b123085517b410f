/*
 * Handles Google sign-in, showing the current user, and logout. signIn chains SignIn,
 * UnsavedStopsUseCase, ExcludeExistingEntitiesUseCase, NewStopLoader and GetStoredUser through
 * flatMap. Each step starts only after the previous one emits, and it ignores that emission. The
 * final stored user is logged and shown. loadCurrentUser reads GetStoredUser alone. logout runs
 * LogoutUser. On success or failure, logout and the current-user error path both leave the view
 * showing a null user.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.google.firebase.auth.AuthCredential;
import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.usecase2.UnsavedStopsUseCase;
import com.alnoria.android.transitfy.usecase.data.ExcludeExistingEntitiesUseCase;
import com.alnoria.android.transitfy.interactor.merge.NewStopLoader;
import com.alnoria.android.transitfy.domain.usecase.user.GetStoredUser;
import com.alnoria.android.transitfy.domain.usecase.user.LogoutUser;
import com.alnoria.android.transitfy.domain.usecase.user.SignIn;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.FavoriteLocationContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class SignInPresenter extends NealPresenter<FavoriteLocationContract.View2> {

    private SignIn signIn;
    private LogoutUser logoutUser;
    private GetStoredUser getStoredUser;
    private UnsavedStopsUseCase unsavedStops;
    private ExcludeExistingEntitiesUseCase excludeExistingEntities;
    private NewStopLoader newStopLoader;

    public SignInPresenter(SignIn signIn, LogoutUser logoutUser, GetStoredUser getStoredUser,
                    UnsavedStopsUseCase unsaved, ExcludeExistingEntitiesUseCase exclude,
                    NewStopLoader newStops) {
        this.signIn = signIn;
        this.logoutUser = logoutUser;
        this.getStoredUser = getStoredUser;
        this.unsavedStops = unsaved;
        this.excludeExistingEntities = exclude;
        this.newStopLoader = newStops;

    }

    /**
     * No attachment check is made before getView() here, unlike the other public methods.
     */
    public void startSignIn() {
        getView().startGoogleSignIn();
    }

    /**
     * Each flatMap waits for an emission from the step before, so the four use cases run in order,
     * and the stored user is read last. An error at any step skips the rest and goes to
     * onSignInError. subscribeOn(computation) comes after the flatMaps but still sets where the
     * SignIn stream is subscribed.
     */
    public void signIn(AuthCredential credential) {
        checkViewAttached();
        getView().showLoading();
        addSubscription(signIn.execute(new SignIn.SignInParams(credential))
                .flatMap(user -> joinBusFavorites(user))
                .flatMap(unsaved -> joinBikeFavorites(unsaved))
                .flatMap(favorites -> joinSubwayFavorites(favorites))
                .flatMap(favoriteRoutes -> loadStoredUser(favoriteRoutes))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> onSignedIn(user),
                        error -> onSignInError(error)));
    }

    /**
     * The signed-in user is ignored. This step exists only to start UnsavedStopsUseCase after
     * SignIn emits. The helpers below likewise ignore their arguments.
     */
    private Observable<? extends List> joinBusFavorites(User user) {
                return unsavedStops.executeNow();
    }

    private Observable<? extends List> joinBikeFavorites(List unsaved) {
        return excludeExistingEntities.executeNow();
    }

    private Observable<? extends List> joinSubwayFavorites(List favorites) {
        return newStopLoader.executeNow();
    }

    /**
     * The user shown after sign-in comes from this stored-user read, not from the User that SignIn
     * emitted.
     */
    private Observable<User> loadStoredUser(List favoriteRoutes) {
        return getStoredUser.executeNow();
    }

    /**
     * A null user skips logLogin but is still passed to showSignedIn, and loading is hidden in
     * both cases.
     */
    private void onSignedIn(User user) {
        if (user != null) {
            getDataManager().logLogin(user);
        }
        getView().hideLoading();
        getView().showSignedIn(user);
    }

    private void onSignInError(Throwable cause) {
        getDataManager().logException(cause);
        getView().hideLoading();
        getView().showSignInError();
    }


    public void loadCurrentUser() {
        checkViewAttached();
        addSubscription(getStoredUser.executeNow()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> showCurrentUser(user),
                        throwable -> showCurrentUserError(throwable)));
    }

    private void showCurrentUser(User user) {
        getView().showCurrentUser(user);
    }

    /**
     * A failed read is shown the same way as having no user: the view receives null after the
     * error is logged.
     */
    private void showCurrentUserError(Throwable throwable) {
        getDataManager().logException(throwable);
        getView().showCurrentUser(null);
    }


    /**
     * The emitted User is passed to logLogout on success. On failure only the exception is logged.
     * Either way the view ends with showCurrentUser(null).
     */
    public void logout() {
        checkViewAttached();
        getView().showLoading();
        addSubscription(logoutUser.executeNow()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> onLoggedOut(user),
                        throwable -> onLogoutError(throwable)));
    }

    private void onLoggedOut(User user) {
        getView().hideLoading();
        getDataManager().logLogout(user);
        getView().showCurrentUser(null);
    }

    private void onLogoutError(Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
        getView().showCurrentUser(null);
    }


}
