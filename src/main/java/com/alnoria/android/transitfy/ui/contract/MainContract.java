package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.CityViewModel;

/**
 * Main screen view contract covering schema loading, deep-link style targets, user location and
 * data sync state.
 */
public interface MainContract {

    interface View2 extends TransitView {
        void showSchemaLoading();

        void showCity(CityViewModel item);

        /**
         * Each target (route, stop, line, place) has a plain form taking scheme and path.
         */
        void showRoute(String scheme, String path);

        /**
         * The WithCoordinates forms add two latitude/longitude pairs after scheme and path.
         */
        void showRouteWithCoordinates(String scheme, String path, double latitude, double longitude, double latitude2, double longitude2);

        /**
         * showLocation and hideLocation both receive the User.
         */
        void showLocation(User item);

        void showStop(String scheme, String path);

        void showStopWithCoordinates(String scheme, String path, double latitude, double longitude, double latitude2, double longitude2);

        void hideLocation(User item);

        void showLine(String scheme, String path);

        void showLineWithCoordinates(String scheme, String path, double latitude, double longitude, double latitude2, double longitude2);

        void showPlace(String scheme, String path);

        void showPlaceWithCoordinates(String scheme, String path, double latitude, double longitude, double latitude2, double longitude2);

        /**
         * Favorite, search result and details come only in the scheme-and-path form.
         */
        void showFavorite(String scheme, String path);

        void showSearchResult(String scheme, String path);

        void showDetails(String scheme, String path);

        /**
         * Data and synchro state calls take no arguments.
         */
        void showDataUpdating();


        void showSynchroFinished();

        void showDataError();

        void showSynchroStarted();

        void showAnonymousUser();
    }
}
