/*
 * Declares the view for bus arrival times, which receives a list of per-line arrival models or
 * gets an argument-free call when there are none.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.BusLineArrivalTimeViewModel;

import java.util.List;

public interface BusArrivalsContract {
    interface View2 extends TransitView {
        void showBusArrivals(List<BusLineArrivalTimeViewModel> BusStopViewModel);
        void showEmptyBusArrivals();
    }
}
