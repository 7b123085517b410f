/*
 * Declares the view for favorite subway stations, taking subway view models: the full list, a
 * single station, and an argument-free call used when no favorites exist.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.subway.FavoriteSubwayStationViewModel;

import java.util.List;

public interface FavoriteSubwayStationsContract {
    interface View2 extends TransitView {
        void showFavoriteSubwayStations(List<FavoriteSubwayStationViewModel> subwayStation);

        void showFavoriteSubwayStation(FavoriteSubwayStationViewModel station);

        void showEmptyFavoriteSubwayStations();
    }
}
