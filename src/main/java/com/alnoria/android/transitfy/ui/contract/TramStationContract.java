/*
 * Declares the view for one tram station; all four callbacks take a TramStationViewModel, for the
 * save dialog, display, removal from favorites and the saved confirmation.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;

public interface TramStationContract {
    interface View2 extends TransitView {
        void showSaveFavoriteDialog(TramStationViewModel station);
        void showTramStation(TramStationViewModel item);
        void removeTramStationFromFavorites(TramStationViewModel item);
        void showFavoriteSaved(TramStationViewModel item);
    }
}
