/*
 * Declares the view for subway station details, named View, which receives the station's
 * SubwayStationViewModel and, separately, its info as a SubwayRouteViewModel.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.subway.SubwayRouteViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;

public interface SubwayStationDetailContract {
    interface View extends TransitView {
        void showSubwayStation(SubwayStationViewModel subwayStationViewModel);

        void showSubwayStationInfo(SubwayRouteViewModel subwayRouteViewModel);
    }
}
