/*
 * Declares the view for tram arrival times, which receives per-line arrival models or gets an
 * argument-free call when none exist.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.tram.TramLineArrivalTimeViewModel;

import java.util.List;

public interface TramArrivalsContract {
    interface View2 extends TransitView {
        void showTramArrivals(List<TramLineArrivalTimeViewModel> arrivals);
        void showEmptyTramArrivals();
    }
}
