/*
 * Loads, deletes and saves the order of favourite subway stations for the attached view. Each
 * action first gets a Route from GetStop and uses its origin and code to call one of the route use
 * cases on the computation scheduler. Results are converted with FavoriteSubwayStationMapper and
 * handled on the Android main thread. Success and error handlers both call hideLoading, and errors
 * are logged through the data manager. Stations are identified throughout by their station key,
 * which is copied into Trip objects for requests.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.merge.GetRouteDetails;
import com.alnoria.android.transitfy.interactor.merge.GetRouteList;
import com.alnoria.android.transitfy.interactor.merge.GetStopNeighbours;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.FavoriteSubwayStationsContract;
import com.alnoria.android.transitfy.ui.model.mapper.FavoriteSubwayStationMapper;
import com.alnoria.android.transitfy.ui.model.subway.FavoriteSubwayStationViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class FavoriteSubwayStationPresenter extends NealPresenter<FavoriteSubwayStationsContract.View2> {

  /**
   * Supplies the Route whose origin and code scope every request below.
   */
  private GetStop dataSource;
  
  /**
   * Returns the Trip list that toViewModels turns into stations.
   */
  private GetRouteList routeListUseCase;
  private FavoriteSubwayStationMapper stationMapper;
  
  /**
   * Handles deletion: takes the route plus a station key and returns one Trip.
   */
  private GetRouteDetails routeDetailsUseCase;
  /**
   * Receives the ordered Trip list when favourites are saved.
   */
  private GetStopNeighbours stopNeighboursUseCase;
  
  public FavoriteSubwayStationPresenter(GetStop dataSource, GetRouteList routeListUseCase, FavoriteSubwayStationMapper stationMapper, GetRouteDetails routeDetailsUseCase, GetStopNeighbours stopNeighboursUseCase) {
    this.dataSource = dataSource;
    this.routeListUseCase = routeListUseCase;
    this.stationMapper = stationMapper;
    this.routeDetailsUseCase = routeDetailsUseCase;
    this.stopNeighboursUseCase = stopNeighboursUseCase;
  }

  public void showEmptyState() {
    checkViewAttached();
    getView().showEmptyFavoriteSubwayStations();
  }

  public void refresh() {
    checkViewAttached();
    getView().showLoading();
    // flatMap starts one list request for each route GetStop emits, and the subscription is handed
    // to addSubscription.
    addSubscription(dataSource.executeNow()
                         .subscribeOn(Schedulers.computation())
                         .flatMap(this::fetchStations)
                         .map(this::toViewModels)
                         .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                         .subscribe(this::showStations,
                            this::showLoadError));
  }
  
  private Observable<List<Trip>> fetchStations(Route route) {
    return routeListUseCase.execute(new GetRouteList.RouteListParams(route.getOrigin(), route.getCode()));
  }
  
  private List toViewModels(List serviceRoutes) {
    return stationMapper.convert(serviceRoutes);
  }
  
  private void showStations(List stations) {
    getView().hideLoading();
    getView().showFavoriteSubwayStations(stations);
  }
  
  /**
   * On failure the shown list is left as it was; only the spinner is hidden.
   */
  private void showLoadError(Throwable throwable) {
    getDataManager().logException(throwable);
    getView().hideLoading();
  }

  public void openStation(FavoriteSubwayStationViewModel station) {
    checkViewAttached();
    getView().showFavoriteSubwayStation(station);
  }

  /**
   * No loading is shown here, though both outcomes call hideLoading.
   */
  public void deleteFavorite(FavoriteSubwayStationViewModel station) {
    addSubscription(dataSource.executeNow()
                         .subscribeOn(Schedulers.computation())
                         .flatMap(route -> buildDeleteRequest(station, route))
                         .map(this::toFavoriteViewModel)
                         .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                         .subscribe(this::onFavoriteDeleted,
                            this::showDeleteError));
  }
  
  /**
   * The returned Trip is converted back into a view model so that onFavoriteDeleted can log its
   * station key.
   */
  private Observable<Trip> buildDeleteRequest(FavoriteSubwayStationViewModel station, Route route) {
    return routeDetailsUseCase.execute(new GetRouteDetails.RouteDetailsParams(route.getOrigin(), route.getCode(), station.getStationKey()));
  }
  
  private FavoriteSubwayStationViewModel toFavoriteViewModel(Trip serviceRoute) {
    return stationMapper.convert(serviceRoute);
  }
  
  private void onFavoriteDeleted(FavoriteSubwayStationViewModel deleted) {
      getDataManager().logFavoriteSubwayStationDeleted(deleted.getStationKey());
      getView().hideLoading();
  }
  
  private void showDeleteError(Throwable throwable) {
      getDataManager().logException(throwable);
      getView().hideLoading();
  }

  public void saveFavorites(List<FavoriteSubwayStationViewModel> stations) {
    checkViewAttached();
    addSubscription(dataSource.executeNow()
                              .subscribeOn(Schedulers.computation())
                              .flatMap(route -> buildSaveRequest(stations, route))
                              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                              .subscribe(this::onFavoritesSaved,
                                 this::showSaveError));
  }
  
  /**
   * Example: stations [X, Y] become Trips with service keys X and Y and sequences 0 and 1, and an
   * empty list sends an empty request. Each element is cast to FavoriteSubwayStationViewModel, so
   * another element type throws inside flatMap and ends in showSaveError.
   */
  private Observable<List<Trip>> buildSaveRequest(List stations, Route route) {
    List<Trip> requestViewModel = new ArrayList();
    // the position in the list is stored as the sort order
    for (int i = 0; i < stations.size(); i++) {
      FavoriteSubwayStationViewModel station = (FavoriteSubwayStationViewModel) stations.get(i);
      Trip serviceRoute = new Trip();
      serviceRoute.setServiceKey(station.getStationKey());
      serviceRoute.setSequence(i);
      requestViewModel.add(serviceRoute);
    }
    return stopNeighboursUseCase.execute(new GetStopNeighbours.StopNeighboursQuery(route.getOrigin(), route.getCode(), requestViewModel));
  }
  
  /**
   * The list returned by the use case is not used; success only hides the spinner.
   */
  private void onFavoritesSaved(List stations) {
    getView().hideLoading();
  }
  
  private void showSaveError(Throwable throwable) {
    getDataManager().logException(throwable);
    getView().hideLoading();
  }
}
