/*
 * Declares every analytics event the app reports: screen views, login and logout, city selection
 * and sync, saving and deleting favourite bus stops, bike stations, subway stations and tram
 * stations, views of stops and line lists, arrival estimations, and caught exceptions.
 * FirebaseAnalyticsTracker is the implementation shown, and callers depend only on this interface.
 */
package com.alnoria.android.transitfy.analytics;

import android.app.Activity;

import com.alnoria.android.transitfy.data.model.User;

public interface AnalyticsTracker {
    void logScreenView(final Activity activity, final String name);

    void logLogin(final User user);

    void logFavoriteBusStopSaved(final String busStopId);

    void logFavoriteBikeStationSaved(final String bikeStationId);

    void logFavoriteBusStopDeleted(final String busStopId);

    void logFavoriteBikeStationDeleted(final String bikeStationId);

    void logPdfView(final String url);

    void logPhotoView(final String url);

    void logBusStopView(final String busStopId);

    void logBikeStationView(final String bikeStationId);

    /**
     * In FirebaseAnalyticsTracker, categoryId is sent under the key "agency_id" and province under
     * "city".
     */
    void logBusStopEstimation(final String country, final String province, final String categoryId,
                              final String stopId);

    /**
     * stopId may be null, and FirebaseAnalyticsTracker then sends an empty string.
     */
    void logBusLinesView(final String country, final String province, final String stopId);

    void logCitySelected(final String country, final String province);

    void logLogout(final User user);

    /**
     * toVersion is the only numeric event value, and it is stored as an int rather than as a
     * string.
     */
    void logCitySync(final String country, final String province, final String categoryId, final int toVersion);

    void logFavoriteSubwayStationSaved(final String stopId);

    void logFavoriteSubwayStationDeleted(final String stopId);

    void logSubwayStationEstimation(final String country, final String province, final String categoryId,
                                    final String stopId);

    void logFavoriteTramStationSaved(final String stopId);

    void logFavoriteTramStationDeleted(final String stopId);

    void logSubwayLines(final String country, final String province, final String stopId);

    void logTramLines(final String country, final String province, final String stopId);

    void logTramStationEstimation(final String country, final String province, final String categoryId,
                                    final String stopId);

    void logTramStopView(final String tramStopId);

    void logSubwayStopView(final String subwayStopId);

    /**
     * Unlike the other methods, FirebaseAnalyticsTracker sends this to Crashlytics, not to the
     * analytics instance.
     */
    void logException(final Throwable throwable);
}
