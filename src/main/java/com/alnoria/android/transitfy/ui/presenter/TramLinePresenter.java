/*
 * Loads one tram line by its code and shows it. loadLine gets a Route from repository on a
 * computation thread, queries lineUseCase with the route's origin and code plus the line code, and
 * converts the CityInfo into a view model before switching to the main thread. selectStation
 * passes a station straight to the view's map display. No loading indicator is shown here, and
 * errors are only logged.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.request.RouteInfoLoader;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.mapper.TramLineMapper2;
import com.alnoria.android.transitfy.ui.model.tram.TramLineViewModel;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;
import com.alnoria.android.transitfy.ui.contract.TramDetailsContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class TramLinePresenter extends NealPresenter<TramDetailsContract.View2> {

    private GetStop repository;
    private RouteInfoLoader lineUseCase;
    private TramLineMapper2 lineMapper;

    public TramLinePresenter(GetStop repository, RouteInfoLoader lineUseCase,
            TramLineMapper2 lineMapper) {
        this.repository = repository;
        this.lineUseCase = lineUseCase;
        this.lineMapper = lineMapper;
    }

    /**
     * The CityInfo is converted on the computation thread, before observeOn, so the main thread
     * receives a finished view model.
     */
    public void loadLine(String lineCode) {
        checkViewAttached();

        addSubscription(
                repository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> fetchLines(lineCode, route))
                        .map(cityInfo -> mapLine(cityInfo))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                model -> showLine(model),
                                error -> showError(error)
                        )
        );
    }

    private Observable<CityInfo> fetchLines(String lineCode, Route route) {
        return lineUseCase.execute(new RouteInfoLoader.Params(route.getOrigin(), route.getCode(),
                lineCode));
    }

    private TramLineViewModel mapLine(CityInfo cityInfo) {
        return lineMapper.convert(cityInfo);
    }

    private void showLine(TramLineViewModel model) {
        getView().showTramLine(model);
    }

    /**
     * Only logs the error; the view is not told, so it keeps whatever it showed before the load.
     */
    private void showError(Throwable error) {
        getDataManager().logException(error);
    }

    /**
     * Open the selected station
     *
     * @param model [TramStationViewModel] to open
     */
    public void selectStation(TramStationViewModel model) {
        checkViewAttached();
        getView().showTramStationOnMap(model);
    }
}
