package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;
import com.alnoria.android.transitfy.ui.model.StandardBikeStationViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;

import java.util.List;

/**
 * View contract covering bus, bike, subway and tram stations, with single, list, detail and
 * add-to-favorites methods for each kind.
 */
public interface StationsListContract {
    /**
     * Extends TransitView, so implementers must also provide everything TransitView declares.
     */
    interface View2 extends TransitView {
        void showBusStation(BusStopViewModel busStopViewModel);

        void showBikeStation(StandardBikeStationViewModel standardBikeStationViewModel);

        void showSubwayStation(SubwayStationViewModel subwayStationViewModel);

        void showTramStation(TramStationViewModel tramStationViewModel);

        /**
         * List methods use the same view model type as the matching single-item methods.
         */
        void showBusStations(List<BusStopViewModel> busStopViewModels);

        /**
         * Detail methods receive the same model type as the show methods, not a separate detail
         * model.
         */
        void showBusStopDetails(BusStopViewModel busStopViewModel);

        void showBikeStationDetails(StandardBikeStationViewModel standardBikeStationViewModel);

        void showSubwayStationDetails(SubwayStationViewModel subwayStationViewModel);

        void showTramStationDetails(TramStationViewModel tramStationViewModel);

        void showBikeStations(List<StandardBikeStationViewModel> standardBikeStationViewModel);

        /**
         * Favorites here only add; this contract has no remove method.
         */
        void addBusStopToFavorites(BusStopViewModel model);

        void addBikeStationToFavorites(StandardBikeStationViewModel model);

        void addSubwayStationToFavorites(SubwayStationViewModel model);

        void addTramStationToFavorites(TramStationViewModel model);

        void showSubwayStations(List<SubwayStationViewModel> subwayStationViewModels);

        void showTramStations(List<TramStationViewModel> tramStationViewModels);
    }
}
