/*
 * Declares the view for nearby subway stations, which receives the list of
 * NearSubwayStationViewModel items for display or a single selected station.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.subway.NearSubwayStationViewModel;

import java.util.List;

public interface NearSubwayStationsContract {
    interface View2 extends TransitView {
        void showNearSubwayStations(List<NearSubwayStationViewModel> subwayStations);

        void showNearSubwayStation(NearSubwayStationViewModel station);
    }
}
