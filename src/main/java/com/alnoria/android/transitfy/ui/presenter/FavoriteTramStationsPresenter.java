/*
 * Backs a favourite tram stations screen with three requests, each starting from the Route
 * supplied by GetStop: loading the favourites through TripListLoader, removing one through
 * StopDetailLoader, and saving a new order through StopListLoader. Every request is built from the
 * route's origin and code, starts on the computation scheduler and returns to the Android main
 * thread. There, results converted by FavoriteTramStationMapper reach the view. Each subscription
 * is registered with addSubscription, and each error path logs through the data manager and hides
 * the loading indicator without any further message.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.transitmodel.Stop;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.request.StopDetailLoader;
import com.alnoria.android.transitfy.interactor.request.StopListLoader;
import com.alnoria.android.transitfy.interactor.request.TripListLoader;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.FavoriteTramStationsContract;
import com.alnoria.android.transitfy.ui.model.mapper.FavoriteTramStationMapper;
import com.alnoria.android.transitfy.ui.model.tram.FavoriteTramStationViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class FavoriteTramStationsPresenter extends NealPresenter<FavoriteTramStationsContract.View2> {
    private GetStop getStop;
    private TripListLoader tripListLoader;
    private FavoriteTramStationMapper favoriteTramStationMapper;
    private StopDetailLoader stopDetailLoader;
    private StopListLoader stopListLoader;

    public FavoriteTramStationsPresenter(GetStop getStop, TripListLoader api, FavoriteTramStationMapper mapper, StopDetailLoader stopDetailLoader, StopListLoader stopListLoader) {
        this.getStop = getStop;
        this.tripListLoader = api;
        this.favoriteTramStationMapper = mapper;
        this.stopDetailLoader = stopDetailLoader;
        this.stopListLoader = stopListLoader;
    }

    /**
     * Shows the empty state directly, with no request.
     */
    public void showEmptyState() {
        checkViewAttached();
        getView().showEmptyFavoriteTramStations();
    }

    /**
     * Of this class's flows, only this one calls showLoading before it starts. The mapped list of
     * view models reaches showFavoriteTramStations on success.
     */
    public void loadFavoriteTramStations() {
        checkViewAttached();
        getView().showLoading();

        addSubscription(
                getStop.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> fetchTramStations(route))
                        .map(tram -> toFavoriteTramStations(tram))

                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showFavoriteTramStations, this::showFavoritesError)
        );
    }

    private Observable<List<Stop>> fetchTramStations(Route route) {
        return tripListLoader.execute(new TripListLoader.Params(route.getOrigin(), route.getCode()));
    }

    /**
     * Converts the whole loaded list in a single mapper call.
     */
    private List<FavoriteTramStationViewModel> toFavoriteTramStations(List<Stop> trips) {
        return favoriteTramStationMapper.convert(trips);
    }

    private void showFavoriteTramStations(List<FavoriteTramStationViewModel> favoriteTramStations) {
        getView().hideLoading();
        getView().showFavoriteTramStations(favoriteTramStations);
    }

    private void showFavoritesError(Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
    }


    /**
     * Hands the chosen station to the view without any request.
     */
    public void showFavoriteTramStation(FavoriteTramStationViewModel favoriteTramStation) {
        checkViewAttached();
        getView().showFavoriteTramStation(favoriteTramStation);
    }

    /**
     * The request carries the selected station's stop code alongside the route's origin and code.
     * On success the deletion is logged under the stop code of the model converted from the
     * response, not the one passed in. The view only has its loading indicator hidden, and no list
     * is redrawn here.
     */
    public void removeFavoriteTramStation(FavoriteTramStationViewModel favoriteTramStation) {
        addSubscription(
                getStop.executeNow()
                    .subscribeOn(Schedulers.computation())
                    .flatMap(route -> removeFavoriteRequest(favoriteTramStation, route))
                    .map(tramStop -> toFavoriteTramModel(tramStop))

                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(favStop -> onFavoriteRemoved(favStop), this::onRemoveError)
        );
    }

    private Observable<Stop> removeFavoriteRequest(FavoriteTramStationViewModel favoriteTramStation, Route route) {
        return stopDetailLoader.execute(new StopDetailLoader.Params(route.getOrigin(), route.getCode(), favoriteTramStation.getStopCode()));
    }

    private FavoriteTramStationViewModel toFavoriteTramModel(Stop tram) {
        return favoriteTramStationMapper.convert(tram);
    }

    private void onFavoriteRemoved(FavoriteTramStationViewModel tramStationViewModel) {
        getDataManager().logFavoriteTramStationDeleted(tramStationViewModel.getStopCode());
        getView().hideLoading();

    }

    private void onRemoveError(Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
    }


    /**
     * Sends the whole list in one request, so the order of the given list is the order that is
     * saved.
     */
    public void saveFavoriteOrder(List<FavoriteTramStationViewModel> favoriteTramStations) {
        checkViewAttached();

        addSubscription(
                getStop.executeNow()
                .subscribeOn(Schedulers.computation())
                .flatMap(route -> saveOrderRequest(favoriteTramStations, route))

                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onOrderSaved, this::onSaveOrderError)
        );
    }

    /**
     * Each view model becomes a bare Stop that holds only its stop code as id and its list index
     * as sequence. For stations A, B, C the request carries A at 0, B at 1 and C at 2. An empty
     * list sends an empty list.
     */
    private Observable<List<Stop>> saveOrderRequest(List<FavoriteTramStationViewModel> favoriteTramStations, Route route) {
        List<Stop> trips = new ArrayList<>();
        for (int i = 0; i < favoriteTramStations.size(); i++) {
            FavoriteTramStationViewModel subwayStopViewModel = favoriteTramStations.get(i);
            Stop trip = new Stop();
            trip.setId(subwayStopViewModel.getStopCode());
            trip.setSequence(i);
            trips.add(trip);
        }
        return stopListLoader.execute(new StopListLoader.Params(route.getOrigin(), route.getCode(), trips));
    }

    /**
     * The returned stops are ignored; success only hides the loading indicator.
     */
    private void onOrderSaved(List<Stop> savedStations) {
        getView().hideLoading();
    }

    private void onSaveOrderError(Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
    }


}
