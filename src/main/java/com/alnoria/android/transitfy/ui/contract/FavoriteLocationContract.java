package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.mvp.view.TransitView;

/**
 * View contract for the sign-in screen.
 */
public interface FavoriteLocationContract {
    interface View2 extends TransitView {
        /**
         * Both user calls receive the User.
         */
        void showSignedIn(User item);

        void showCurrentUser(User item);

        /**
         * The sign-in calls take no arguments.
         */
        void startGoogleSignIn();

        void showSignInError();
    }
}
