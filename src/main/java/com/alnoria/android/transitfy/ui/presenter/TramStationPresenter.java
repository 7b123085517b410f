/*
 * Loads the line information for one tram station and shows it. loadRoute gets a Route from
 * repository on a computation thread. It queries stationUseCase with the route's origin and code
 * plus the station code, and converts the returned Line through stationMapper before switching to
 * the main thread. selectStation passes a chosen station straight to the view.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.transitmodel.Line;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.request.StopInfoLoader;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.mapper.TramLineMapper;
import com.alnoria.android.transitfy.ui.model.tram.TramLineStopModel;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;
import com.alnoria.android.transitfy.ui.contract.TramStationDetailContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class TramStationPresenter extends NealPresenter<TramStationDetailContract.View2> {

    private GetStop repository;
    private StopInfoLoader stationUseCase;
    private TramLineMapper stationMapper;

    public TramStationPresenter(GetStop repository, StopInfoLoader stationUseCase,
            TramLineMapper stationMapper) {
        this.repository = repository;
        this.stationUseCase = stationUseCase;
        this.stationMapper = stationMapper;
    }

    /**
     * Requires an attached view, since showLoading runs first; the result and error paths both
     * call hideLoading.
     */
    public void loadRoute(final String stationCode) {
        checkViewAttached();
        getView().showLoading();

        // mapStation runs on the computation thread, before observeOn, so only the finished model
        // reaches the main thread.
        addSubscription(
                repository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> fetchStations(stationCode, route))
                        .map(line -> mapStation(line))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                stop -> showStation(stop),
                                error -> showError(error)
                        )
        );
    }

    private Observable<Line> fetchStations(String stationCode, Route route) {
        return stationUseCase.execute(new StopInfoLoader.Params(route.getOrigin(),
                route.getCode(), stationCode));
    }

    private TramLineStopModel mapStation(Line stop) {
        return stationMapper.convert(stop);
    }

    private void showStation(TramLineStopModel result) {
        getView().hideLoading();
        getView().showTramStationInfo(result);
    }

    /**
     * The error is logged and the indicator cleared; the view gets no empty or error state.
     */
    private void showError(Throwable error) {
        getDataManager().logException(error);
        getView().hideLoading();
    }

    /**
     * Open the selected station
     *
     * @param model [TramStationViewModel] to open
     */
    public void selectStation(TramStationViewModel model) {
        checkViewAttached();
        getView().showTramStation(model);
    }

}
