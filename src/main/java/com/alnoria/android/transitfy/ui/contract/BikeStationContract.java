/*
 * Declares the view for a single bike station: four callbacks, each receiving a
 * BikeStationViewModel, for the save dialog, display, removal from favorites and the saved
 * confirmation.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.BikeStationViewModel;

public interface BikeStationContract {
    interface View2 extends TransitView {
        void showSaveFavoriteDialog(BikeStationViewModel station);
        void showBikeStation(BikeStationViewModel item);
        void removeBikeStationFromFavorites(BikeStationViewModel item);
        void showFavoriteSaved(BikeStationViewModel item);
    }
}
