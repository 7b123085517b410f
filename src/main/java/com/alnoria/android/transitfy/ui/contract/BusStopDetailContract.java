/*
 * Declares the view for bus stop details: one call receives a BusDirectionViewModel for the
 * details, the other a BusStopViewModel for the station.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.BusDirectionViewModel;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;

public interface BusStopDetailContract {
    interface View2 extends TransitView {
        void showBusStopDetails(BusDirectionViewModel busStopViewModel);
        void showBusStation(BusStopViewModel stationNumber);
    }
}
