/*
 * Declares the view for favorite bus stops: the full list, a single stop, and an argument-free
 * call used when there are no favorites.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.FavoriteBusStopViewModel;

import java.util.List;

public interface FavoriteBusStopsContract {
    interface View2 extends TransitView {
        void showFavoriteBusStops(List<FavoriteBusStopViewModel> busStop);

        void showFavoriteBusStop(FavoriteBusStopViewModel station);

        void showEmptyFavoriteBusStops();
    }
}
