package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;

/**
 * View contract for one bus stop and the actions on it.
 */
public interface BusStopContract {
    interface View2 extends TransitView {
        void showBusStop(BusStopViewModel busStopViewModel);
        /**
         * Add, remove and open-route all take BusStopViewModel.
         */
        void addBusStopToFavorites(BusStopViewModel item);
        void removeBusStopFromFavorites(BusStopViewModel item);
        void openBusStopRoute(BusStopViewModel item);
    }
}
