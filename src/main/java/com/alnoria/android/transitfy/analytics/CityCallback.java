package com.alnoria.android.transitfy.analytics;

/**
 * Receives the country and city the user picked.
 */
public interface CityCallback {
    void onCityChosen(final String country, final String city);

    /**
     * Completion signal, with no result.
     */
    interface DoneCallback {
        void onDone();
    }
}
