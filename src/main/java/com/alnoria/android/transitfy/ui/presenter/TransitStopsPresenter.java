/*
 * Runs a search-and-save screen for four kinds of station: bus, bike, subway and tram, each with
 * the same two flows. A search gets the Route from GetStop, queries that kind's search use case
 * with the route's origin, code and a name filter, and drops entries that fail a per-kind flag. It
 * then converts the rest, sorts them by name and shows them. A save, after a dialog for the chosen
 * station, sends its id, name and colour to that kind's store and reports the station as saved or
 * not saved. Every chain runs from the computation scheduler to the Android main thread and is
 * registered with addSubscription.
 */
package com.alnoria.android.transitfy.ui.presenter;

import android.text.TextUtils;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.data.transitmodel.Stop;
import com.alnoria.android.transitfy.usecase.data.FetchTripsUseCase;
import com.alnoria.android.transitfy.usecase.data.SyncAndSaveEntityUseCase;
import com.alnoria.android.transitfy.usecase2.DeparturesUseCase;
import com.alnoria.android.transitfy.usecase2.TripStopUseCase;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.merge.GetStopWithLocation;
import com.alnoria.android.transitfy.interactor.merge.GetStopsByRoute;
import com.alnoria.android.transitfy.interactor.request.ScheduleStopLoader;
import com.alnoria.android.transitfy.interactor.request.ServiceAlertsLoader;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.StationsListContract;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;
import com.alnoria.android.transitfy.ui.model.FavoriteBusStopViewModel;
import com.alnoria.android.transitfy.ui.model.StandardBikeStationViewModel;
import com.alnoria.android.transitfy.ui.model.mapper.StandardBikeStationMapper;
import com.alnoria.android.transitfy.ui.model.mapper.BusStopMapper;
import com.alnoria.android.transitfy.ui.model.mapper.FavoriteBusStopMapper;
import com.alnoria.android.transitfy.ui.model.mapper.SubwayStationMapper;
import com.alnoria.android.transitfy.ui.model.mapper.TramStationMapper;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TransitStopsPresenter extends NealPresenter<StationsListContract.View2> {

    /**
     * Supplies the Route whose origin and code every search and save request in this class is
     * built from.
     */
    private GetStop transitRepository;

    /**
     * Bus dependencies, all set by the constructor: the search, the favourite store, and two
     * mappers, one for search rows and one for saved favourites.
     */
    private DeparturesUseCase busStationSearch;
    private TripStopUseCase busFavoriteStore;
    private BusStopMapper busStationMapper;
    private FavoriteBusStopMapper busFavoriteMapper;

    /**
     * Bike dependencies, also set by the constructor. Bikes use a single mapper for both search
     * rows and saved favourites.
     */
    private FetchTripsUseCase bikeStationSearch;
    private SyncAndSaveEntityUseCase bikeFavoriteStore;
    private StandardBikeStationMapper bikeStationMapper;

    // The subway and tram dependencies are assigned outside this class.
    GetStopsByRoute subwayStationSearch;
    GetStopWithLocation subwayFavoriteStore;
    SubwayStationMapper subwayStationMapper;

    /**
     * Tram dependencies, assigned in the same way as the subway ones. All three must be set before
     * any tram method runs.
     */
    ServiceAlertsLoader tramStationSearch;
    ScheduleStopLoader tramFavoriteStore;
    TramStationMapper tramStationMapper;

    /**
     * Takes only the Route source and the bus and bike dependencies. The bike mapper comes before
     * the bike store here, the reverse of the field order.
     */
    public TransitStopsPresenter(
            GetStop transitRepository,
            DeparturesUseCase busStationSearch,
            TripStopUseCase busFavoriteStore,
            BusStopMapper busStationMapper,
            FavoriteBusStopMapper busFavoriteMapper,
            FetchTripsUseCase bikeStationSearch,
            StandardBikeStationMapper bikeStationMapper,
            SyncAndSaveEntityUseCase bikeFavoriteStore) {

        this.transitRepository = transitRepository;

        this.busStationSearch = busStationSearch;
        this.busFavoriteStore = busFavoriteStore;
        this.busStationMapper = busStationMapper;
        this.busFavoriteMapper = busFavoriteMapper;

        this.bikeStationSearch = bikeStationSearch;
        this.bikeStationMapper = bikeStationMapper;
        this.bikeFavoriteStore = bikeFavoriteStore;
    }

    ///////// Bus Stations Methods ////////////////////////////

    public void searchBusStops(String nameFilter) {
        // A null or empty filter returns at once with an empty list and no request; in that case
        // loading is shown and then hidden straight away.
        checkViewAttached();
        getView().showLoading();
        if (nameFilter == null || "".equals(nameFilter)) {
            getView().hideLoading();
            getView().showBusStations(new ArrayList<BusStopViewModel>());
            return;
        }

        // The use case returns one list. flatMap with Observable.from splits it so that filter can
        // drop bus stops flagged favourite, and toList gathers the remaining stops back into one
        // list before mapping and sorting. If every stop is a favourite, the view gets an empty
        // list.
        addSubscription(
                transitRepository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> busSearchRequest(nameFilter, route))
                        .flatMap(stations -> toBusObservable(stations))
                        .filter(station -> isActiveBusStop(station))
                        .toList()

                        .map(stations -> sortBusStops(stations))

                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showBusStops, this::showBusSearchError)

        );
    }

    /**
     * DeparturesUseCase.Params carries origin, code and the filter, in that order.
     */
    private Observable<List<Step>> busSearchRequest(String nameFilter, Route route) {
        return busStationSearch.execute(new DeparturesUseCase.Params(route.getOrigin(), route.getCode(), nameFilter));
    }

    private static Observable<Step> toBusObservable(List<Step> stations) {
        return Observable.from(stations);
    }

    /**
     * Keeps a stop only when isFavorite is false, so stops flagged favourite never appear in the
     * search results.
     */
    private static Boolean isActiveBusStop(Step station) {
        return !station.isFavorite();
    }

    /**
     * Converts the stops with busStationMapper, then sorts that list in place. Two all-digit names
     * compare as integers, so "9" comes before "10" because 9 - 10 is negative. Any other pair
     * compares with String.compareTo, so "B10" comes before "B2" because '1' precedes '2'.
     */
    private List<BusStopViewModel> sortBusStops(List<Step> busStops) {
        List<BusStopViewModel> modelBusStops = busStationMapper.convert(busStops);
        Collections.sort(modelBusStops, new Comparator<BusStopViewModel>() {
            @Override
            public int compare(BusStopViewModel station1, BusStopViewModel station2) {
                final String name1 = station1.getName();
                final String name2 = station2.getName();

                // TextUtils.isDigitsOnly checks every character, so "12" takes the numeric branch
                // and "12A" does not.
                if (TextUtils.isDigitsOnly(name1) && TextUtils.isDigitsOnly(name2)) {
                    return Integer.parseInt(name1) - Integer.parseInt(name2);
                } else {
                    // String.compareTo compares UTF-16 code units, so digits sort before letters
                    // ("9" before "A") and upper-case before lower-case ("Zoo" before "apple").
                    return station1.getName().compareTo(station2.getName());
                }
            }
        });

        return modelBusStops;
    }

    private void showBusStops(List<BusStopViewModel> busStations) {
        getView().hideLoading();
        getView().showBusStations(busStations);
    }

    /**
     * A failed search is logged and loading is hidden; the view gets no list and no message.
     */
    private void showBusSearchError(Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
    }


    /**
     * Only opens the save dialog; the save itself is done by updateBusStopFavorite.
     */
    public void showBusStop(BusStopViewModel selectedStation) {
        checkViewAttached();
        getView().showSaveBusStopDialog(selectedStation);
    }

    /**
     * Takes colour before name, while busFavoriteRequest and the store params take name before
     * colour. The swap happens inside the flatMap lambda.
     */
    public void updateBusStopFavorite(BusStopViewModel selectedStation, String color, String name) {
        // On success, the save is logged under the selected stop's id and the view shows that
        // selected stop as saved. On failure, the same stop is passed to showBusStopNotSaved.
        checkViewAttached();

        addSubscription(
                transitRepository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> busFavoriteRequest(selectedStation, name, color, route))
                        .map(subwayStop -> toFavoriteBusStop(subwayStop))

                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(favStation -> onBusFavoriteUpdated(selectedStation, favStation), throwable -> onBusFavoriteError(selectedStation, throwable))
        );
    }

    /**
     * Params takes the stop id, then the name, then the colour, after the route values.
     */
    private Observable<Step> busFavoriteRequest(BusStopViewModel selectedStation, String name, String color, Route route) {
        return busFavoriteStore.execute(new TripStopUseCase.Params(route.getOrigin(), route.getCode(), selectedStation.getId(), name, color));
    }

    /**
     * Converts the saved Step with busFavoriteMapper, a different mapper from the busStationMapper
     * used for search rows.
     */
    private FavoriteBusStopViewModel toFavoriteBusStop(Step busStation) {
        return busFavoriteMapper.convert(busStation);
    }

    private void onBusFavoriteUpdated(BusStopViewModel selectedStation, FavoriteBusStopViewModel favBusStop) {
        getDataManager().logFavoriteBusStopSaved(selectedStation.getId());
        getView().hideLoading();

        getView().showBusStopSaved(selectedStation);
    }

    /**
     * The not-saved message names the selected stop, because there is no converted result on
     * failure.
     */
    private void onBusFavoriteError(BusStopViewModel selectedStation, Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
        getView().showBusStopNotSaved(selectedStation);
    }


    ///////// Bike Stations Methods ////////////////////////////

    public void searchBikeStations(String nameFilter) {
        // Same guard as the bus search: a null or empty filter shows an empty bike list and sends
        // no request.
        checkViewAttached();
        getView().showLoading();

        if (nameFilter == null || "".equals(nameFilter)) {
            getView().hideLoading();
            getView().showBikeStations(new ArrayList<StandardBikeStationViewModel>());
            return;
        }

        // Same shape as the bus pipeline. It uses FetchTripsUseCase for the request and drops
        // VehicleInfo entries whose isFavorite is true.
        addSubscription(
                transitRepository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> bikeSearchRequest(nameFilter, route))
                        .flatMap(stations -> toBikeObservable(stations))
                        .filter(station -> isActiveBikeStation(station))
                        .toList()

                        .map(stations -> sortBikeStations(stations))

                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showBikeStations, this::showBikeSearchError)

        );
    }

    /**
     * FetchTripsParams carries origin, code and the filter, in that order.
     */
    private Observable<List<VehicleInfo>> bikeSearchRequest(String nameFilter, Route route) {
        return bikeStationSearch.execute(new FetchTripsUseCase.FetchTripsParams(route.getOrigin(), route.getCode(), nameFilter));
    }

    private static Observable<VehicleInfo> toBikeObservable(List<VehicleInfo> bikeStations) {
        return Observable.from(bikeStations);
    }

    private static Boolean isActiveBikeStation(VehicleInfo station) {
        return !station.isFavorite();
    }

    /**
     * Same ordering rule as sortBusStops, applied to StandardBikeStationViewModel names: two
     * all-digit names by integer value, any other pair by String.compareTo.
     */
    private List<StandardBikeStationViewModel> sortBikeStations(List<VehicleInfo> bikeStations) {
        List<StandardBikeStationViewModel> modelBikeStops = bikeStationMapper.convert(bikeStations);
        Collections.sort(modelBikeStops, new Comparator<StandardBikeStationViewModel>() {
            @Override
            public int compare(StandardBikeStationViewModel station1, StandardBikeStationViewModel station2) {
                final String name1 = station1.getName();
                final String name2 = station2.getName();

                if (TextUtils.isDigitsOnly(name1) && TextUtils.isDigitsOnly(name2)) {
                    return Integer.parseInt(name1) - Integer.parseInt(name2);
                } else {
                    return station1.getName().compareTo(station2.getName());
                }
            }
        });

        return modelBikeStops;
    }

    private void showBikeStations(List<StandardBikeStationViewModel> bikeStations) {
        getView().hideLoading();
        getView().showBikeStations(bikeStations);
    }

    /**
     * Logs the error and hides loading; the view gets no list.
     */
    private void showBikeSearchError(Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
    }


    public void showBikeStation(StandardBikeStationViewModel selectedStation) {
        checkViewAttached();
        getView().showSaveBikeStationDialog(selectedStation);
    }

    /**
     * Same flow as the bus save, with colour before name in this signature and name before colour
     * in the params. The converted result is a StandardBikeStationViewModel, the same type as a
     * search row.
     */
    public void updateBikeStationFavorite(StandardBikeStationViewModel selectedStation, String color, String name) {
        checkViewAttached();

        addSubscription(
                transitRepository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> bikeFavoriteRequest(selectedStation, name, color, route))
                        .map(subwayStop -> toFavoriteBikeStation(subwayStop))

                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(favStation -> onBikeFavoriteUpdated(selectedStation, favStation), throwable -> onBikeFavoriteError(selectedStation, throwable))
        );
    }

    private Observable<VehicleInfo> bikeFavoriteRequest(StandardBikeStationViewModel selectedStation, String name, String color, Route route) {
        // SyncAndSaveParams carries origin, code, station id, name and colour, in that order.
        return bikeFavoriteStore.execute(new SyncAndSaveEntityUseCase.SyncAndSaveParams(route.getOrigin(), route.getCode(), selectedStation.getId(), name, color));
    }

    /**
     * Reuses bikeStationMapper, the search mapper, so a saved bike station is converted exactly as
     * a search result is.
     */
    private StandardBikeStationViewModel toFavoriteBikeStation(VehicleInfo tram) {
        return bikeStationMapper.convert(tram);
    }

    /**
     * Logging and the saved message use selectedStation, not the converted result.
     */
    private void onBikeFavoriteUpdated(StandardBikeStationViewModel selectedStation, StandardBikeStationViewModel favTramStation) {
        getDataManager().logFavoriteBikeStationSaved(selectedStation.getId());
        getView().hideLoading();

        getView().showBikeStationSaved(selectedStation);
    }

    /**
     * On failure the selected station is reported back as not saved.
     */
    private void onBikeFavoriteError(StandardBikeStationViewModel selectedStation, Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
        getView().showBikeStationNotSaved(selectedStation);
    }


    ///////// Subway Stations Methods ////////////////////////////

    public void searchSubwayStations(String nameFilter) {
        // Same empty-filter guard as the other searches, returning an empty subway list.
        checkViewAttached();
        getView().showLoading();
        if (nameFilter == null || "".equals(nameFilter)) {
            getView().hideLoading();
            getView().showSubwayStations(new ArrayList<SubwayStationViewModel>());
            return;
        }

        // subwayStationSearch and subwayStationMapper are dereferenced inside this chain, so both
        // must be set before the call. The entries are Trip objects, and those whose isWheelchair
        // is true are dropped before sorting.
        addSubscription(
                transitRepository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> subwaySearchRequest(nameFilter, route))
                        .flatMap(stations -> toSubwayObservable(stations))
                        .filter(station -> isActiveSubwayStation(station))
                        .toList()

                        .map(stations -> sortSubwayStations(stations))

                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showSubwayStations, this::showSubwaySearchError)

        );
    }

    /**
     * StopsByRouteQuery carries origin, code and the filter.
     */
    private Observable<List<Trip>> subwaySearchRequest(String nameFilter, Route route) {
        return subwayStationSearch.execute(new GetStopsByRoute.StopsByRouteQuery(route.getOrigin(), route.getCode(), nameFilter));
    }

    private static Observable<Trip> toSubwayObservable(List<Trip> stations) {
        return Observable.from(stations);
    }

    private static Boolean isActiveSubwayStation(Trip station) {
        return !station.isWheelchair();
    }

    /**
     * Same ordering rule as sortBusStops, applied to SubwayStationViewModel names.
     */
    private List<SubwayStationViewModel> sortSubwayStations(List<Trip> subwayStops) {
        List<SubwayStationViewModel> modelSubwayStops = subwayStationMapper.convert(subwayStops);
        Collections.sort(modelSubwayStops, new Comparator<SubwayStationViewModel>() {
            @Override
            public int compare(SubwayStationViewModel station1, SubwayStationViewModel station2) {
                final String name1 = station1.getName();
                final String name2 = station2.getName();

                if (TextUtils.isDigitsOnly(name1) && TextUtils.isDigitsOnly(name2)) {
                    return Integer.parseInt(name1) - Integer.parseInt(name2);
                } else {
                    return station1.getName().compareTo(station2.getName());
                }
            }
        });

        return modelSubwayStops;
    }

    private void showSubwayStations(List<SubwayStationViewModel> subwayStations) {
        getView().hideLoading();
        getView().showSubwayStations(subwayStations);
    }

    private void showSubwaySearchError(Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
    }


    /**
     * Only opens the save dialog; updateSubwayStationFavorite does the save.
     */
    public void showSubwayStation(SubwayStationViewModel selectedStation) {
        checkViewAttached();
        getView().showSaveSubwayStationDialog(selectedStation);
    }

    /**
     * Uses subwayFavoriteStore, which must be assigned before this call. On success the callback
     * receives only the converted result; on failure the selected station is reported as not
     * saved.
     */
    public void updateSubwayStationFavorite(SubwayStationViewModel selectedStation, String color, String name) {
        checkViewAttached();

        addSubscription(
                transitRepository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> subwayFavoriteRequest(selectedStation, name, color, route))
                        .map(subwayStop -> toFavoriteSubwayStation(subwayStop))

                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(favStation -> onSubwayFavoriteUpdated(favStation), throwable -> onSubwayFavoriteError(selectedStation, throwable))
        );
    }

    /**
     * StopWithLocationQuery carries origin, code, station id, name and colour.
     */
    private Observable<Trip> subwayFavoriteRequest(SubwayStationViewModel selectedStation, String name, String color, Route route) {
        return subwayFavoriteStore.execute(new GetStopWithLocation.StopWithLocationQuery(route.getOrigin(), route.getCode(), selectedStation.getId(), name, color));
    }

    /**
     * Converts the stored Trip with the same mapper that subway search results use.
     */
    private SubwayStationViewModel toFavoriteSubwayStation(Trip subwayStop) {
        return subwayStationMapper.convert(subwayStop);
    }

    /**
     * Unlike bus and bike, the log entry and the saved message use the station converted from the
     * store's result, not the one the user selected.
     */
    private void onSubwayFavoriteUpdated(SubwayStationViewModel favSubwayStation) {
        getDataManager().logFavoriteSubwayStationSaved(favSubwayStation.getId());
        getView().hideLoading();

        getView().showSubwayStationSaved(favSubwayStation);
    }

    private void onSubwayFavoriteError(SubwayStationViewModel selectedStation, Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
        getView().showSubwayStationNotSaved(selectedStation);
    }

    ///////// Tram Stations Methods ////////////////////////////

    public void searchTramStations(String nameFilter) {
        // Same empty-filter guard, returning an empty tram list.
        checkViewAttached();
        getView().showLoading();
        if (nameFilter == null || "".equals(nameFilter)) {
            getView().hideLoading();
            getView().showTramStations(new ArrayList<TramStationViewModel>());
            return;
        }

        // tramStationSearch and tramStationMapper must be assigned before this runs. Stops whose
        // isAccessible is true are dropped, then the rest are converted and sorted.
        addSubscription(
                transitRepository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> tramSearchRequest(nameFilter, route))
                        .flatMap(stations -> toTramObservable(stations))
                        .filter(station -> isActiveTramStation(station))
                        .toList()

                        .map(stations -> sortTramStations(stations))

                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::showTramStations, this::showTramSearchError)

        );
    }

    /**
     * ServiceAlertsLoader.Params carries origin, code and the filter.
     */
    private Observable<List<Stop>> tramSearchRequest(String nameFilter, Route route) {
        return tramStationSearch.execute(new ServiceAlertsLoader.Params(route.getOrigin(), route.getCode(), nameFilter));
    }

    private static Observable<Stop> toTramObservable(List<Stop> stations) {
        return Observable.from(stations);
    }

    /**
     * Keeps a stop only when isAccessible is false.
     */
    private static Boolean isActiveTramStation(Stop station) {
        return !station.isAccessible();
    }

    /**
     * Same ordering rule as sortBusStops, applied to TramStationViewModel names.
     */
    private List<TramStationViewModel> sortTramStations(List<Stop> tramStops) {
        List<TramStationViewModel> modelTramStops = tramStationMapper.convert(tramStops);
        Collections.sort(modelTramStops, new Comparator<TramStationViewModel>() {
            @Override
            public int compare(TramStationViewModel station1, TramStationViewModel station2) {
                final String name1 = station1.getName();
                final String name2 = station2.getName();

                if (TextUtils.isDigitsOnly(name1) && TextUtils.isDigitsOnly(name2)) {
                    return Integer.parseInt(name1) - Integer.parseInt(name2);
                } else {
                    return station1.getName().compareTo(station2.getName());
                }
            }
        });

        return modelTramStops;
    }

    private void showTramStations(List<TramStationViewModel> tramStations) {
        getView().hideLoading();
        getView().showTramStations(tramStations);
    }

    private void showTramSearchError(Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
    }


    /**
     * Only opens the save dialog; updateTramStationFavorite does the save.
     */
    public void showTramStation(TramStationViewModel selectedStation) {
        checkViewAttached();
        getView().showSaveTramStationDialog(selectedStation);
    }

    /**
     * Needs tramFavoriteStore and tramStationMapper to be assigned first. The stored Stop is
     * converted with the search mapper and passed alone to onTramFavoriteUpdated, while the error
     * path keeps the selected station for its message.
     */
    public void updateTramStationFavorite(TramStationViewModel selectedStation, String color, String name) {
        checkViewAttached();

        addSubscription(
                transitRepository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> tramFavoriteRequest(selectedStation, name, color, route))
                        .map(tramStop -> toFavoriteTramStation(tramStop))

                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(favStation -> onTramFavoriteUpdated(favStation), throwable -> onTramFavoriteError(selectedStation, throwable))
        );
    }

    /**
     * ScheduleStopLoader.Params carries origin, code, station id, name and colour.
     */
    private Observable<Stop> tramFavoriteRequest(TramStationViewModel selectedStation, String name, String color, Route route) {
        return tramFavoriteStore.execute(new ScheduleStopLoader.Params(route.getOrigin(), route.getCode(), selectedStation.getId(), name, color));
    }

    private TramStationViewModel toFavoriteTramStation(Stop tram) {
        return tramStationMapper.convert(tram);
    }

    /**
     * As with subway, logging and the saved message use the converted result rather than the selected
     * station.
     */
    private void onTramFavoriteUpdated(TramStationViewModel favTramStation) {
        getDataManager().logFavoriteTramStationSaved(favTramStation.getId());
        getView().hideLoading();

        getView().showTramStationSaved(favTramStation);
    }

    /**
     * On failure the selected station is reported as not saved.
     */
    private void onTramFavoriteError(TramStationViewModel selectedStation, Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
        getView().showTramStationNotSaved(selectedStation);
    }
}
