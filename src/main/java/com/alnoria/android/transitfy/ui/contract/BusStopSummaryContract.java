/*
 * Declares the view for a bus stop summary, built on MvpView rather than TransitView, which
 * receives a BusLineDetailViewModel and a BusStopViewModel.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.MvpView;
import com.alnoria.android.transitfy.ui.model.BusLineDetailViewModel;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;

public interface BusStopSummaryContract {

    interface View2 extends MvpView {
        void showBusStopSummary(BusLineDetailViewModel model);
        void showBusStop(BusStopViewModel model);
    }

}
