/*
 * Declares the view for nearby bus stops, which receives the full list of NearBusStopViewModel
 * items or a single chosen stop.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.NearBusStopViewModel;

import java.util.List;

public interface NearBusStopsContract {
    interface View2 extends TransitView {
        void showNearBusStops(List<NearBusStopViewModel> busStops);

        void showNearBusStop(NearBusStopViewModel station);

    }

}
