/*
 * Defines reactive operations to save one or many favorite stops, remove one, and list them for an
 * agency and language.
 */
package com.alnoria.android.transitfy.data.favorites;

import com.alnoria.android.transitfy.data.model.journey.Step;

import java.util.List;

import rx.Observable;

public interface FavoriteStopsRepository {
    Observable<Step> saveFavorite(Step stop);
    Observable<List<Step>> getFavorites(String agency, String language);
    Observable<List<Step>> saveFavorites(List<Step> stops);
    Observable<Step> removeFavorite(Step stop);
}
