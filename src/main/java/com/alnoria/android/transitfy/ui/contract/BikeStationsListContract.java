/*
 * Declares the view for bike station lists, where one call receives the whole list of view models
 * and the other a single station.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.BikeStationViewModel;

import java.util.List;

public interface BikeStationsListContract {

    interface View2 extends TransitView {
        void showBikeStations(List<BikeStationViewModel> busStops);

        void showBikeStation(BikeStationViewModel model);
    }
}
