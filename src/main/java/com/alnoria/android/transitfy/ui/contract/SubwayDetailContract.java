/*
 * Declares an MvpView for subway line details: one call places a single SubwayStationViewModel on
 * a map, the other shows a whole SubwayLineViewModel.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.MvpView;
import com.alnoria.android.transitfy.ui.model.subway.SubwayLineViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;

public interface SubwayDetailContract {
    interface View2 extends MvpView {
        void showSubwayStationOnMap(SubwayStationViewModel station);

        void showSubwayLine(SubwayLineViewModel subwayLineViewModel);
    }
}
