package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;
import com.alnoria.android.transitfy.ui.model.StandardBikeStationViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;

import java.util.List;

/**
 * View contract covering bus, bike, subway and tram stations, with save dialog, list, saved and
 * not-saved methods for each kind.
 */
public interface StationsListContract {
    /**
     * Extends TransitView, so implementers must also provide everything TransitView declares.
     */
    interface View2 extends TransitView {
        void showSaveBusStopDialog(BusStopViewModel busStopViewModel);

        void showSaveBikeStationDialog(StandardBikeStationViewModel standardBikeStationViewModel);

        void showSaveSubwayStationDialog(SubwayStationViewModel subwayStationViewModel);

        void showSaveTramStationDialog(TramStationViewModel tramStationViewModel);

        /**
         * List methods use the same view model type as the matching single-item methods.
         */
        void showBusStations(List<BusStopViewModel> busStopViewModels);

        /**
         * The saved messages receive the same model type as the save dialogs, not a separate
         * model.
         */
        void showBusStopSaved(BusStopViewModel busStopViewModel);

        void showBikeStationSaved(StandardBikeStationViewModel standardBikeStationViewModel);

        void showSubwayStationSaved(SubwayStationViewModel subwayStationViewModel);

        void showTramStationSaved(TramStationViewModel tramStationViewModel);

        void showBikeStations(List<StandardBikeStationViewModel> standardBikeStationViewModel);

        /**
         * A failed save shows the not-saved message; this contract has no remove method.
         */
        void showBusStopNotSaved(BusStopViewModel model);

        void showBikeStationNotSaved(StandardBikeStationViewModel model);

        void showSubwayStationNotSaved(SubwayStationViewModel model);

        void showTramStationNotSaved(TramStationViewModel model);

        void showSubwayStations(List<SubwayStationViewModel> subwayStationViewModels);

        void showTramStations(List<TramStationViewModel> tramStationViewModels);
    }
}
