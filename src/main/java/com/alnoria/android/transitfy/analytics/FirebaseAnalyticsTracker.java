/*
 * Implements AnalyticsTracker by packing each call's arguments into a Bundle under fixed keys and
 * passing a fixed event name with that Bundle to analytics.a. Screen views go through
 * setCurrentScreen instead, and exceptions bypass the analytics instance and go to Crashlytics.
 * The event names and keys are the only contract with the reported data, so changing one starts a
 * separate event series.
 */
package com.alnoria.android.transitfy.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alnoria.android.transitfy.data.model.User;

public class FirebaseAnalyticsTracker implements AnalyticsTracker {
    /**
     * Set once by the constructor and used by every method except logException. A null instance
     * makes the first such call throw NullPointerException.
     */
    private FirebaseAnalytics analytics;

    public FirebaseAnalyticsTracker(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void logScreenView(Activity activity, String name) {
        // The same name is passed both as the screen name and as the screen class override.
        analytics.setCurrentScreen(activity, name, name);
    }

    @Override
    public void logCitySelected(String country, String city) {
        Bundle bundle = new Bundle();
        bundle.putString("country", country);
        bundle.putString("city", city);
        // The parameter named city is written under the "city" key, and the event name is
        // "selected_event".
        analytics.a("selected_event", bundle);
    }

    @Override
    public void logLogin(User user) {
        Bundle bundle = new Bundle();
        // The user argument is not read, and the method value is always "google".
        bundle.putString("method", "google");
        analytics.a("login", bundle);
    }

    @Override
    public void logFavoriteBusStopSaved(String busStopId) {
        Bundle bundle = new Bundle();
        bundle.putString("bus_stop_id", busStopId);
        analytics.a("favorite_bus_stop_saved", bundle);
    }

    @Override
    public void logFavoriteBikeStationSaved(String bikeStationId) {
        Bundle bundle = new Bundle();
        bundle.putString("bike_station_id", bikeStationId);
        // The event name uses "bike_stop" while the key uses "bike_station". The delete event
        // follows the same pattern.
        analytics.a("favorite_bike_stop_saved", bundle);
    }

    @Override
    public void logFavoriteBusStopDeleted(String busStopId) {
        Bundle bundle = new Bundle();
        bundle.putString("bus_stop_id", busStopId);
        analytics.a("favorite_bus_stop_deleted", bundle);
    }

    @Override
    public void logFavoriteBikeStationDeleted(String bikeStationId) {
        Bundle bundle = new Bundle();
        bundle.putString("bike_station_id", bikeStationId);
        analytics.a("favorite_bike_stop_deleted", bundle);
    }

    @Override
    public void logPdfView(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        analytics.a("pdf_view", bundle);
    }

    @Override
    public void logPhotoView(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        analytics.a("photo_view", bundle);
    }

    @Override
    public void logBusStopView(String busStopId) {
        Bundle bundle = new Bundle();
        bundle.putString("bus_stop_id", busStopId);
        // The event name is the same string as the parameter key. The bike, tram and subway view
        // methods follow the same pattern.
        analytics.a("bus_stop_id", bundle);
    }

    @Override
    public void logBikeStationView(String bikeStationId) {
        Bundle bundle = new Bundle();
        bundle.putString("bike_station_id", bikeStationId);
        analytics.a("bike_station_id", bundle);
    }

    @Override
    public void logBusStopEstimation(String country, String province, String categoryId, String stopId) {
        Bundle bundle = new Bundle();
        bundle.putString("country", country);
        bundle.putString("city", province);
        bundle.putString("agency_id", categoryId);
        bundle.putString("remote_stop_id", stopId);
        // remote_stop_id here differs from the remote_station_id key used by the subway and tram
        // estimations.
        analytics.a("bus_stop_estimation", bundle);
    }

    @Override
    public void logBusLinesView(String country, String province, String stopId) {
        Bundle bundle = new Bundle();
        bundle.putString("country", country);
        bundle.putString("city", province);
        // A null stopId becomes "", so the key is always present; for example,
        // logBusLinesView("ES", "Madrid", null) sends optStopId "". The subway and tram line
        // methods do the same.
        bundle.putString("optStopId", stopId == null ? "" : stopId);
        analytics.a("bus_lines_view", bundle);
    }

    @Override
    public void logLogout(User user) {
        Bundle bundle = new Bundle();
        // The user argument is ignored, and the event carries an empty Bundle.
        analytics.a("log_out", bundle);
    }

    @Override
    public void logCitySync(String country, String province, String categoryId, int toVersion) {
        Bundle bundle = new Bundle();
        bundle.putString("country", country);
        bundle.putString("city", province);
        // categoryId is reported as "element" here, not as "agency_id" as in the estimation
        // events.
        bundle.putString("element", categoryId);
        // putInt keeps the version numeric, unlike every other value these methods send.
        bundle.putInt("version", toVersion);
        analytics.a("sync_city", bundle);
    }

    @Override
    public void logFavoriteSubwayStationSaved(String subwayStationId) {
        Bundle bundle = new Bundle();
        bundle.putString("subway_station_id", subwayStationId);
        analytics.a("favorite_subway_station_saved", bundle);
    }

    @Override
    public void logFavoriteSubwayStationDeleted(String subwayStationId) {
        Bundle bundle = new Bundle();
        bundle.putString("subway_station_id", subwayStationId);
        analytics.a("favorite_subway_station_deleted", bundle);
    }

    @Override
    public void logSubwayStationEstimation(String country, String province, String categoryId, String stopId) {
        Bundle bundle = new Bundle();
        bundle.putString("country", country);
        bundle.putString("city", province);
        bundle.putString("agency_id", categoryId);
        bundle.putString("remote_station_id", stopId);
        analytics.a("subway_station_estimation", bundle);
    }

    @Override
    public void logFavoriteTramStationSaved(String tramStationId) {
        Bundle bundle = new Bundle();
        bundle.putString("tram_station_id", tramStationId);
        analytics.a("favorite_tram_station_saved", bundle);
    }

    @Override
    public void logFavoriteTramStationDeleted(String tramStationId) {
        Bundle bundle = new Bundle();
        bundle.putString("tram_station_id", tramStationId);
        analytics.a("favorite_tram_station_deleted", bundle);
    }

    @Override
    public void logSubwayLines(String country, String province, String stopId) {
        Bundle bundle = new Bundle();
        bundle.putString("country", country);
        bundle.putString("city", province);
        bundle.putString("optStopId", stopId == null ? "" : stopId);
        analytics.a("subway_lines", bundle);
    }

    @Override
    public void logTramLines(String country, String province, String stopId) {
        Bundle bundle = new Bundle();
        bundle.putString("country", country);
        bundle.putString("city", province);
        bundle.putString("optStopId", stopId == null ? "" : stopId);
        analytics.a("tram_lines", bundle);
    }

    @Override
    public void logTramStationEstimation(String country, String province, String categoryId, String stopId) {
        Bundle bundle = new Bundle();
        bundle.putString("country", country);
        bundle.putString("city", province);
        bundle.putString("agency_id", categoryId);
        bundle.putString("remote_station_id", stopId);
        analytics.a("tram_station_estimation", bundle);
    }

    @Override
    public void logTramStopView(String tramStopId) {
        Bundle bundle = new Bundle();
        bundle.putString("tram_stop_id", tramStopId);
        analytics.a("tram_stop_id", bundle);
    }

    @Override
    public void logSubwayStopView(String subwayStopId) {
        Bundle bundle = new Bundle();
        bundle.putString("subway_stop_id", subwayStopId);
        analytics.a("subway_stop_id", bundle);
    }

    @Override
    public void logException(Throwable throwable) {
        // Static Crashlytics call, so it works even when the analytics field is null.
        Crashlytics.logException(throwable);
    }
}
