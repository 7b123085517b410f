/*
 * Declares the view for one subway station; all four callbacks take a SubwayStationViewModel, for
 * the save dialog, display, removal from favorites and the saved confirmation.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;

public interface SubwayStationContract {
    interface View2 extends TransitView {
        void showSaveFavoriteDialog(SubwayStationViewModel station);
        void showSubwayStation(SubwayStationViewModel item);
        void removeSubwayStationFromFavorites(SubwayStationViewModel item);
        void showFavoriteSaved(SubwayStationViewModel item);
    }
}
