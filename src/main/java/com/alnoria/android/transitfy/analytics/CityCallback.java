package com.alnoria.android.transitfy.analytics;

/**
 * Receives the name and colour the user chose for a favourite.
 */
public interface CityCallback {
    void onFavoriteChosen(final String name, final String color);

    /**
     * Completion signal, with no result.
     */
    interface DoneCallback {
        void onDone();
    }
}
