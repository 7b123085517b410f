/*
 * Declares the view for tram station details, which receives station info as a TramLineStopModel
 * and the station itself as a TramStationViewModel.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.tram.TramLineStopModel;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;

public interface TramStationDetailContract {
    interface View2 extends TransitView {
        void showTramStationInfo(TramLineStopModel tramStationInfo);
        void showTramStation(TramStationViewModel tramStationViewModel);
    }
}
