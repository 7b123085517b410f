package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;

/**
 * View contract for one subway station and the actions on it.
 */
public interface SubwayStationContract {
    interface View2 extends TransitView {
        void showSubwayStation(SubwayStationViewModel station);
        /**
         * Add, remove and open-route all receive the same SubwayStationViewModel type.
         */
        void addSubwayStationToFavorites(SubwayStationViewModel item);
        void removeSubwayStationFromFavorites(SubwayStationViewModel item);
        void openSubwayStationRoute(SubwayStationViewModel item);
    }
}
