/*
 * Loads route details for a station search and shows them on the attached view. loadRoute shows
 * loading, takes the Route from dataSource.executeNow(), and sends a TripInfoQuery of origin, code
 * and query to stationService. It converts the returned Leg into a SubwayRouteViewModel, then
 * hides loading and shows the model on the main thread. selectStation forwards a chosen station to
 * the view.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.dto.Leg;
import com.alnoria.android.transitfy.interactor.merge.GetTripInfo;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.mapper.SubwayRouteMapper;
import com.alnoria.android.transitfy.ui.model.subway.SubwayRouteViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;
import com.alnoria.android.transitfy.ui.contract.SubwayStationDetailContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class StationSearchPresenter extends NealPresenter<SubwayStationDetailContract.View> {
    private GetStop dataSource;
    private GetTripInfo stationService;
    private SubwayRouteMapper stationMapper;

    public StationSearchPresenter(GetStop dataSource, GetTripInfo stationService, SubwayRouteMapper stationMapper) {
        this.dataSource = dataSource;
        this.stationService = stationService;
        this.stationMapper = stationMapper;
    }

    /**
     * checkViewAttached runs before showLoading, so the view check comes before the first getView
     * call; both the success path and the error path hide the loading indicator again.
     */
    public void loadRoute(String query) {
        checkViewAttached();
        getView().showLoading();
        addSubscription(dataSource.executeNow()
                .subscribeOn(Schedulers.computation())
                .flatMap(route -> queryStations(query, route))
                .map(this::mapStation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showStation,
                        this::handleError
                ));
    }

    private Observable<Leg> queryStations(String query, Route route) {
        return stationService.execute(
                new GetTripInfo.TripInfoQuery(
                        route.getOrigin(),
                        route.getCode(),
                        query
                )
        );
    }

    /**
     * Placed before observeOn, so only showStation and handleError are switched to the main
     * thread.
     */
    private SubwayRouteViewModel mapStation(Leg leg) {
        return stationMapper.convert(leg);
    }

    private void showStation(SubwayRouteViewModel model) {
        getView().hideLoading();
        getView().showSubwayStationInfo(model);
    }

    /**
     * Errors are logged and loading is hidden; no error is shown to the view.
     */
    private void handleError(Throwable e) {
        getDataManager().logException(e);
        getView().hideLoading();
    }

    public void selectStation(SubwayStationViewModel model) {
        checkViewAttached();
        getView().showSubwayStation(model);
    }
}
