/*
 * Declares the view for favorite tram stations, taking tram view models: the full list, a single
 * station, and an argument-free call used when the list is empty.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.tram.FavoriteTramStationViewModel;

import java.util.List;

public interface FavoriteTramStationsContract {
    interface View2 extends TransitView {
        void showFavoriteTramStations(List<FavoriteTramStationViewModel> tramStation);

        void showFavoriteTramStation(FavoriteTramStationViewModel station);

        void showEmptyFavoriteTramStations();
    }
}
