/*
 * Declares the view for one bus stop; all four callbacks take a BusStopViewModel, for the save
 * dialog, display, removal from favorites and the saved confirmation.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;

public interface BusStopContract {
    interface View2 extends TransitView {
        void showSaveFavoriteDialog(BusStopViewModel busStopViewModel);
        void showBusStop(BusStopViewModel item);
        void removeBusStopFromFavorites(BusStopViewModel item);
        void showFavoriteSaved(BusStopViewModel item);
    }
}
