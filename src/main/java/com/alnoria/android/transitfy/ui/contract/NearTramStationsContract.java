/*
 * Declares the view for nearby tram stations, which receives the list of NearTramStationViewModel
 * items for display or a single selected station.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.tram.NearTramStationViewModel;

import java.util.List;

public interface NearTramStationsContract {
    interface View2 extends TransitView {
        void showNearTramStations(List<NearTramStationViewModel> tramStations);

        void showNearTramStation(NearTramStationViewModel station);
    }
}
