/*
 * Declares the view for favorite bike stations: the list of view models, a single station, and an
 * argument-free call used when the list is empty.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.FavoriteBikeStationViewModel;

import java.util.List;

public interface FavoriteBikeStationsContract {
    interface View2 extends TransitView {
        void showFavoriteBikeStations(List<FavoriteBikeStationViewModel> station);

        void showFavoriteBikeStation(FavoriteBikeStationViewModel station);

        void showEmptyFavoriteBikeStations();
    }
}
