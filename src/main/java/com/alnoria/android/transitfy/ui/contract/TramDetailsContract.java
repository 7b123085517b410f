/*
 * Declares an MvpView for tram line details: one call places a single TramStationViewModel on a
 * map, the other shows a TramLineViewModel.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.MvpView;
import com.alnoria.android.transitfy.ui.model.tram.TramLineViewModel;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;

public interface TramDetailsContract {
    interface View2 extends MvpView {
        void showTramStationOnMap(TramStationViewModel station);
        void showTramLine(TramLineViewModel tramLineViewModel);
    }
}
