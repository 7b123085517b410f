package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.mvp.view.TransitView;

/**
 * View contract for a favorite location.
 */
public interface FavoriteLocationContract {
    interface View2 extends TransitView {
        /**
         * Show and hide both receive the User.
         */
        void showLocation(User item);

        void hideLocation(User item);

        /**
         * The data state calls take no arguments.
         */
        void showDataUpdating();

        void showDataReady();
    }
}
