package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;

/**
 * View contract for one tram station and the actions on it.
 */
public interface TramStationContract {
    interface View2 extends TransitView {
        void showTramStation(TramStationViewModel station);
        /**
         * Add, remove and open-route all take the same TramStationViewModel.
         */
        void addTramStationToFavorites(TramStationViewModel item);
        void removeTramStationFromFavorites(TramStationViewModel item);
        void openTramStationRoute(TramStationViewModel item);
    }
}
