package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.CityViewModel;

/**
 * Main screen view contract covering the city, the screens its drawer opens and the signed-in
 * user.
 */
public interface MainContract {

    interface View2 extends TransitView {
        void openAbout();

        void showCity(CityViewModel item);

        /**
         * Each screen of a transport takes the city's code and name.
         */
        void showBusLines(String cityCode, String cityName);

        /**
         * The nearby maps add the city's two corners after its code and name.
         */
        void showNearbyBusStops(String cityCode, String cityName, double latitude, double longitude, double endLatitude, double endLongitude);

        /**
         * showSignedInUser and updateUser both receive the User.
         */
        void showSignedInUser(User item);

        void showFavoriteBusStops(String cityCode, String cityName);

        void showBikeStations(String cityCode, String cityName, double latitude, double longitude, double endLatitude, double endLongitude);

        void updateUser(User item);

        void showFavoriteBikeStations(String cityCode, String cityName);

        void showNearbySubwayStations(String cityCode, String cityName, double latitude, double longitude, double endLatitude, double endLongitude);

        void showTramLines(String cityCode, String cityName);

        void showNearbyTramStations(String cityCode, String cityName, double latitude, double longitude, double endLatitude, double endLongitude);

        /**
         * These take the city's code and name too.
         */
        void showSubwayLines(String cityCode, String cityName);

        void showFavoriteSubwayStations(String cityCode, String cityName);

        void showFavoriteTramStations(String cityCode, String cityName);

        /**
         * The other screens and the signed-out state take no arguments.
         */
        void openSettings();


        void showSignedOutUser();

        void showHome();

        void openCitySelector();

        void showAnonymousUser();
    }
}
