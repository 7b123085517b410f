/*
 * Finds tram stations near a given point for the current route. GetStop emits a Route, whose
 * origin and code go with the point into a NearbyStopsLoader request. The results are mapped to
 * NearTramStationViewModel objects, and each gets its distance from the point. The list is shown
 * on the main thread. A failure anywhere in the chain is logged and only hides the loading
 * indicator.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.request.NearbyStopsLoader;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.mapper.NearTramStationMapper;
import com.alnoria.android.transitfy.ui.model.tram.NearTramStationViewModel;
import com.alnoria.android.transitfy.ui.contract.NearTramStationsContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class NearTramStationPresenter extends NealPresenter<NearTramStationsContract.View2> {

    private GetStop getStop;
    private NearbyStopsLoader nearbyStopsLoader;
    private NearTramStationMapper nearTramStationMapper;

    public NearTramStationPresenter(GetStop getStop, NearbyStopsLoader nearbyStopsLoader,
                                    NearTramStationMapper nearTramStationMapper) {
        this.getStop = getStop;
        this.nearbyStopsLoader = nearbyStopsLoader;
        this.nearTramStationMapper = nearTramStationMapper;
    }

    /**
     * The whole lookup and mapping runs on the computation scheduler. observeOn follows map, so
     * only showNearTramStations and showError touch the view on the main thread. The given
     * coordinates drive both the request and each model's distance.
     */
    public void loadNearTramStations(double latitude, double longitude) {
        checkViewAttached();
        getView().showLoading();
        addSubscription(getStop.executeNow()
                .subscribeOn(Schedulers.computation())
                .flatMap(route -> fetchNearbyStations(latitude, longitude, route))
                .map(tramStations -> mapWithDistances(latitude, longitude, tramStations))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lines -> showNearTramStations(lines),
                        error -> showError(error)));
    }

    /**
     * The last NearbyParams argument is fixed at 2000, whereas the bus and subway presenters pass
     * 1000 at the same position.
     */
    private Observable<? extends List> fetchNearbyStations(double latitude, double longitude, Route route) {
        return nearbyStopsLoader.execute(new NearbyStopsLoader.NearbyParams(route.getOrigin(),
                route.getCode(), latitude, longitude, 2000));
    }

    /**
     * Each mapped element is treated as a NearTramStationViewModel and updated in place with
     * updateDistance. The same list that mapAll returned is passed on.
     */
    private List mapWithDistances(double latitude, double longitude, List tramStations) {
        List<NearTramStationViewModel> viewModels = nearTramStationMapper.mapAll(tramStations);
        for (NearTramStationViewModel viewModel : viewModels) {
            viewModel.updateDistance(latitude, longitude);
        }
        return viewModels;
    }

    private void showNearTramStations(List tramStations) {
        getView().hideLoading();
        getView().showNearTramStations(tramStations);
    }

    private void showError(Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
    }

    /**
     * Selection needs no data call. The model goes straight to the view after the attachment
     * check.
     */
    public void showTramStation(NearTramStationViewModel viewModel) {
        checkViewAttached();
        getView().showNearTramStation(viewModel);
    }


}
