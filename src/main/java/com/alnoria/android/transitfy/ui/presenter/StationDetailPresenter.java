/*
 * Drives a subway station screen: loading a station's details, offering to save it as a favorite,
 * saving it and removing it. Every chain first takes the current Route from
 * dataSource.executeNow() on the computation scheduler and builds a query from the route origin
 * and code plus station data. It runs that query on one of three services, converts the returned
 * Trip with the shared stationMapper, and delivers the model to the view on the main thread.
 * Success handlers log an event by model id and hide loading, and the error handlers log the
 * exception and hide loading. selectStation only asks the view to show the save dialog.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.interactor.merge.GetRouteDetails;
import com.alnoria.android.transitfy.interactor.merge.GetStopDetails;
import com.alnoria.android.transitfy.interactor.merge.GetStopWithLocation;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.mapper.SubwayStationMapper;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;
import com.alnoria.android.transitfy.ui.contract.SubwayStationContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class StationDetailPresenter extends NealPresenter<SubwayStationContract.View2> {
    private GetStop dataSource;
    private GetStopDetails stationService;
    private GetRouteDetails lineService;
    private GetStopWithLocation stationDetailService;
    private SubwayStationMapper stationMapper;

    public StationDetailPresenter(GetStop dataSource,
                                  GetStopDetails stationService,
                                  GetRouteDetails lineService,
                                  GetStopWithLocation stationDetailService,
                                  SubwayStationMapper stationMapper) {
        this.dataSource = dataSource;
        this.stationService = stationService;
        this.lineService = lineService;
        this.stationDetailService = stationDetailService;
        this.stationMapper = stationMapper;
    }

    public void loadStation(String query) {
        checkViewAttached();
        addSubscription(dataSource.executeNow()
                .subscribeOn(Schedulers.computation())
                .flatMap(route -> queryStations(query, route))
                .map(this::mapStation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showFavoriteStation,
                        this::handleError
                ));
    }

    private Observable<Trip> queryStations(String query, Route route) {
        return stationService.execute(
                new GetStopDetails.StopDetailsQuery(
                        route.getOrigin(),
                        route.getCode(),
                        query
                )
        );
    }

    private SubwayStationViewModel mapStation(Trip trip) {
        return stationMapper.convert(trip);
    }

    private void showFavoriteStation(SubwayStationViewModel model) {
        // Logging comes before the view calls, so the event is recorded before the model is shown.
        getDataManager().logSubwayStopView(model.getId());
        getView().hideLoading();
        getView().showSubwayStation(model);
    }

    /**
     * Only opens the dialog; nothing is saved until saveFavorite is called with the chosen colour
     * and name.
     */
    public void selectStation(SubwayStationViewModel model) {
        checkViewAttached();
        getView().showSaveFavoriteDialog(model);
    }

    /**
     * The parameters come as color then name, but requestFavoriteSave takes name then color, and
     * the lambda reorders them. For saveFavorite(m, "blue", "Home"), the query is built as
     * (origin, code, m's id, "Home", "blue").
     */
    public void saveFavorite(SubwayStationViewModel model, String color, String name) {
        checkViewAttached();
        // Mapping runs before observeOn, so only the success and error callbacks are switched to
        // the main thread.
        addSubscription(dataSource.executeNow()
                .subscribeOn(Schedulers.computation())
                .flatMap(route -> requestFavoriteSave(model, name, color, route))
                .map(this::mapUpdate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showUpdatedStation,
                        this::handleUpdateError
                ));
    }

    /**
     * The query carries the route origin, the route code, the model id, the name and the colour,
     * in that order.
     */
    private Observable<Trip> requestFavoriteSave(SubwayStationViewModel model, String name, String color, Route route) {
        return stationDetailService.execute(
                new GetStopWithLocation.StopWithLocationQuery(
                        route.getOrigin(),
                        route.getCode(),
                        model.getId(),
                        name,
                        color
                )
        );
    }

    /**
     * Same conversion as mapStation and mapRemoved; all three use the one stationMapper.
     */
    private SubwayStationViewModel mapUpdate(Trip trip) {
        return stationMapper.convert(trip);
    }

    /**
     * Logs using the id of the freshly mapped model, not the model passed to saveFavorite.
     */
    private void showUpdatedStation(SubwayStationViewModel model) {
        getDataManager().logFavoriteSubwayStationSaved(model.getId());
        getView().hideLoading();
        getView().showFavoriteSaved(model);
    }

    private void handleUpdateError(Throwable e) {
        getDataManager().logException(e);
        getView().hideLoading();
    }

    /**
     * On success this logs a favorite deletion and removes the station from favorites. In this
     * chain mapRemoved comes after the mainThread() step, unlike the other three chains, so keep
     * that order in mind when reordering.
     */
    public void removeFavorite(SubwayStationViewModel model) {
        // Unlike saveFavorite, there is no checkViewAttached call before subscribing and no
        // loading indicator is shown. Because mapRemoved follows observeOn, the stationMapper
        // conversion runs on the Android main thread.
        addSubscription(dataSource.executeNow()
                .subscribeOn(Schedulers.computation())
                .flatMap(route -> requestFavoriteRemoval(model, route))
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::mapRemoved)
                .subscribe(
                        this::showFavoriteRemoved,
                        this::handleRemoveError
                ));
    }

    /**
     * Uses lineService (GetRouteDetails) rather than stationDetailService, and sends only the
     * origin, the code and the station id.
     */
    private Observable<Trip> requestFavoriteRemoval(SubwayStationViewModel model, Route route) {
        return lineService.execute(
                new GetRouteDetails.RouteDetailsParams(
                        route.getOrigin(),
                        route.getCode(),
                        model.getId()
                )
        );
    }

    private SubwayStationViewModel mapRemoved(Trip trip) {
        return stationMapper.convert(trip);
    }

    private void showFavoriteRemoved(SubwayStationViewModel model) {
        // The deletion event is logged with the id of the converted model returned by the service.
        getDataManager().logFavoriteSubwayStationDeleted(model.getId());
        getView().hideLoading();
        getView().removeSubwayStationFromFavorites(model);
    }

    /**
     * Logs and hides loading only; removeSubwayStationFromFavorites is not called on failure.
     */
    private void handleRemoveError(Throwable e) {
        getDataManager().logException(e);
        getView().hideLoading();
    }

    /**
     * Used by loadStation. Like the other error handlers it logs and hides loading, even though
     * loadStation never shows loading.
     */
    private void handleError(Throwable e) {
        getDataManager().logException(e);
        getView().hideLoading();
    }
}
