/*
 * Declares the view for subway arrival times, as an inner interface named View rather than View2:
 * per-line arrivals, or an argument-free call when there are none.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.subway.SubwayLineArrivalTimeViewModel;

import java.util.List;

public interface SubwayArrivalsContract {
    interface View extends TransitView {
        void showSubwayArrivals(List<SubwayLineArrivalTimeViewModel> subwayArrivalTimeViewModel);
        void showEmptyArrivals();
    }
}
