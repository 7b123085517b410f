/*
 * Looks up a tram station and manages it as a favourite. Each of the three loads gets a Route from
 * repository on a computation thread. It then calls one use case with the route's origin and code:
 * stationSearchUseCase to find the station, favoriteUseCase to remove a favourite, or
 * updateUseCase to save one with a name and colour. The returned Stop is converted by
 * stationMapper and handed to the view on the main thread, and each success is logged by station
 * code. Each error is logged, and the loading indicator is cleared.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.transitmodel.Stop;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.request.ScheduleStopLoader;
import com.alnoria.android.transitfy.interactor.request.StopDetailLoader;
import com.alnoria.android.transitfy.interactor.request.StopLoader;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.mapper.TramStationMapper;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;
import com.alnoria.android.transitfy.ui.contract.TramStationContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class TramStationDetailPresenter extends NealPresenter<TramStationContract.View2> {

    /**
     * Supplies the Route whose origin and code are the first two arguments of every request here.
     */
    private GetStop repository;
    private StopLoader stationSearchUseCase;
    private StopDetailLoader favoriteUseCase;
    private ScheduleStopLoader updateUseCase;
    private TramStationMapper stationMapper;

    public TramStationDetailPresenter(GetStop repository, StopLoader stationSearchUseCase,
            StopDetailLoader favoriteUseCase, ScheduleStopLoader updateUseCase,
            TramStationMapper stationMapper) {
        this.repository = repository;
        this.stationSearchUseCase = stationSearchUseCase;
        this.favoriteUseCase = favoriteUseCase;
        this.updateUseCase = updateUseCase;
        this.stationMapper = stationMapper;
    }

    /**
     * Search stations
     *
     * @param query Query to search
     */
    public void loadStation(final String query) {
        checkViewAttached();

        addSubscription(
                repository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> fetchStations(query, route))
                        .map(stops -> mapStation(stops))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                stops -> showStationDetail(stops),
                                error -> showSearchError(error)
                        )
        );
    }

    private Observable<Stop> fetchStations(String query, Route route) {
        return stationSearchUseCase.execute(new StopLoader.Params(route.getOrigin(),
                route.getCode(), query));
    }

    private TramStationViewModel mapStation(Stop station) {
        return stationMapper.convert(station);
    }

    /**
     * The mapped station is logged as a stop view by its code, then passed to
     * showTramStation on the view.
     */
    private void showStationDetail(TramStationViewModel stations) {
        getDataManager().logTramStopView(stations.getCode());
        getView().hideLoading();
        getView().showTramStation(stations);
    }

    /**
     * The view only has its indicator cleared; it shows no error state.
     */
    private void showSearchError(Throwable error) {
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
        getView().showSaveFavoriteDialog(model);
    }

    /**
     * mapRemovedFavorite is chained after the main-thread scheduler, whereas the other chains in this
     * class map before it.
     */
    public void removeFavorite(final TramStationViewModel model) {
        addSubscription(
                repository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> requestFavoriteRemoval(model, route))
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(stop -> mapRemovedFavorite(stop))
                        .subscribe(
                                station -> showFavoriteRemoved(station),
                                error -> showFavoriteError(error)
                        )
        );
    }

    private Observable<Stop> requestFavoriteRemoval(TramStationViewModel model, Route route) {
        return favoriteUseCase.execute(new StopDetailLoader.Params(route.getOrigin(),
                route.getCode(), model.getCode()));
    }

    private TramStationViewModel mapRemovedFavorite(Stop favorite) {
        return stationMapper.convert(favorite);
    }

    /**
     * The log uses the code from the converted Stop, which comes back from the use case, not from
     * the model passed in.
     */
    private void showFavoriteRemoved(TramStationViewModel favorite) {
        getDataManager().logFavoriteTramStationDeleted(favorite.getCode());
        getView().hideLoading();
        getView().removeTramStationFromFavorites(favorite);
    }

    private void showFavoriteError(Throwable error) {
        getDataManager().logException(error);
        getView().hideLoading();
    }

    /**
     * Saves the received station as a favourite with the given colour and name
     *
     * @param model [TramStationViewModel] to save
     * @param color Colour to save
     * @param name  Name to save
     */
    public void saveFavorite(final TramStationViewModel model, final String color,
            final String name) {
        checkViewAttached();

        addSubscription(
                repository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> requestFavoriteSave(model, name, color, route))
                        .map(station -> mapUpdate(station))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                station -> showStationUpdated(station),
                                error -> showUpdateError(error)
                        )
        );
    }

    /**
     * Params takes the model's code, then the name, then the colour.
     */
    private Observable<Stop> requestFavoriteSave(TramStationViewModel model, String name, String color,
            Route route) {
        return updateUseCase.execute(new ScheduleStopLoader.Params(route.getOrigin(),
                route.getCode(), model.getCode(), name, color));
    }

    private TramStationViewModel mapUpdate(Stop stop) {
        return stationMapper.convert(stop);
    }

    /**
     * The saved station is logged by its code, then passed to showFavoriteSaved in its converted
     * form.
     */
    private void showStationUpdated(TramStationViewModel station) {
        getDataManager().logFavoriteTramStationSaved(station.getCode());
        getView().hideLoading();
        getView().showFavoriteSaved(station);
    }

    /**
     * Only the indicator is cleared; the view is not told that the save failed.
     */
    private void showUpdateError(Throwable error) {
        getDataManager().logException(error);
        getView().hideLoading();
    }
}
