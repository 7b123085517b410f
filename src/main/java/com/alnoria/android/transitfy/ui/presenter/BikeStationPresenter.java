/*
 * Drives a single bike-station screen: it loads one station by a query, and saves or removes it as
 * a favourite. Each of the three actions starts from the Route emitted by GetStop and feeds that
 * route's origin and code into a use case on the computation scheduler. The resulting VehicleInfo
 * is converted through BikeStationMapper, and the view model or error is handed back to the view
 * on the Android main thread. Every subscription is passed to the base presenter through
 * addSubscription.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.BikeStationContract;
import com.alnoria.android.transitfy.ui.model.BikeStationViewModel;
import com.alnoria.android.transitfy.ui.model.mapper.BikeStationMapper;
import com.alnoria.android.transitfy.usecase.data.FetchEntityUseCase;
import com.alnoria.android.transitfy.usecase.data.SyncAndSaveEntityUseCase;
import com.alnoria.android.transitfy.usecase.data.SyncEntityUseCase;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class BikeStationPresenter extends NealPresenter<BikeStationContract.View2> {

  /**
   * Supplies the Route whose origin and code scope every use-case call below; executeNow is called
   * afresh on each action.
   */
  private GetStop dataSource;
  private FetchEntityUseCase searchUseCase;
  private SyncAndSaveEntityUseCase favouriteUseCase;
  private SyncEntityUseCase updateUseCase;
  /**
   * Shared by all three actions, so any change to how it converts VehicleInfo affects loading,
   * saving and removal alike.
   */
  private BikeStationMapper stationMapper;

  public BikeStationPresenter(GetStop dataSource, FetchEntityUseCase searchUseCase,
                              SyncAndSaveEntityUseCase favouriteUseCase,
                              SyncEntityUseCase updateUseCase, BikeStationMapper stationMapper) {
    this.dataSource = dataSource;
    this.searchUseCase = searchUseCase;
    this.favouriteUseCase = favouriteUseCase;
    this.updateUseCase = updateUseCase;
    this.stationMapper = stationMapper;
  }

  /**
   * Shows the loading state, then fetches the station matching query. A failure in GetStop, the
   * fetch or the mapper ends in showSearchError; success goes to showStation. If the Route source
   * emits more than once, flatMap runs one fetch per Route and the view is updated for each
   * result.
   */
  public void loadStation(final String query) {
    checkViewAttached();
    getView().showLoading();
    addSubscription(dataSource.executeNow()
        .subscribeOn(Schedulers.computation())
        .flatMap(q -> searchObservable(query, q))
        .map(this::mapSearchResult)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showStation, this::showSearchError));
  }

  private Observable<VehicleInfo> searchObservable(String query, Route q) {
    // The params take the route's origin and code first, then the query; the trailing true is
    // passed unchanged to FetchEntityParams.
    return searchUseCase.execute(
        new FetchEntityUseCase.FetchEntityParams(q.getOrigin(), q.getCode(), query, true));
  }

  private BikeStationViewModel mapSearchResult(VehicleInfo station) {
    return stationMapper.convert(station);
  }

  /**
   * The view is logged by the id of the mapped model rather than by the query, and this happens
   * before the view is updated.
   */
  private void showStation(BikeStationViewModel s) {
    getDataManager().logBikeStationView(s.getId());
    getView().hideLoading();
    getView().showBikeStation(s);
  }

  private void showSearchError(Throwable error) {
    getDataManager().logException(error);
    getView().hideLoading();
  }

  /**
   * Only opens the save dialog; nothing is stored until the view calls saveFavourite with the
   * chosen color and name.
   */
  public void select(BikeStationViewModel model) {
    checkViewAttached();
    getView().showSaveFavoriteDialog(model);
  }

  /**
   * Removes a station from favourites by its id through SyncEntityUseCase, then maps the returned
   * VehicleInfo like the other actions do.
   */
  public void removeFavourite(final BikeStationViewModel model) {
    checkViewAttached();
    addSubscription(dataSource.executeNow()
        .subscribeOn(Schedulers.computation())
        .flatMap(q -> removeObservable(model, q))
        .map(this::mapRemoveResult)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(b -> showFavouriteRemoved(model, b), this::showRemoveError));
  }

  private Observable<VehicleInfo> removeObservable(BikeStationViewModel s, Route q) {
    return updateUseCase.execute(
        new SyncEntityUseCase.SyncEntityParams(q.getOrigin(), q.getCode(), s.getId()));
  }

  private BikeStationViewModel mapRemoveResult(VehicleInfo station) {
    return stationMapper.convert(station);
  }

  /**
   * s is the model the caller passed in and b is the one mapped from the use-case result: the log
   * uses the id of s while the view removes b.
   */
  private void showFavouriteRemoved(BikeStationViewModel s, BikeStationViewModel b) {
    getDataManager().logFavoriteBikeStationDeleted(s.getId());
    getView().hideLoading();
    getView().removeBikeStationFromFavorites(b);
  }

  private void showRemoveError(Throwable error) {
    getDataManager().logException(error);
    getView().hideLoading();
  }

  /**
   * Callers pass color then name, but updateObservable takes name then color, and
   * SyncAndSaveParams receives id, name and color in that order; keep the three in step when
   * editing.
   */
  public void saveFavourite(BikeStationViewModel model, String color, String name) {
    checkViewAttached();
    addSubscription(dataSource.executeNow()
        .subscribeOn(Schedulers.computation())
        .flatMap(q -> updateObservable(model, name, color, q))
        .map(this::mapUpdateResult)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(b -> showUpdated(model, b), this::showUpdateError));
  }

  private Observable<VehicleInfo> updateObservable(BikeStationViewModel s, String name, String color,
                                             Route q) {
    return favouriteUseCase.execute(new SyncAndSaveEntityUseCase.SyncAndSaveParams(q.getOrigin(), q.getCode(),
                                                                        s.getId(), name, color));
  }

  private BikeStationViewModel mapUpdateResult(VehicleInfo station) {
    return stationMapper.convert(station);
  }

  /**
   * As with removal, the log uses the caller's model s while the view is given the freshly mapped
   * model b.
   */
  private void showUpdated(BikeStationViewModel s, BikeStationViewModel b) {
    getDataManager().logFavoriteBikeStationSaved(s.getId());
    getView().hideLoading();
    getView().showFavoriteSaved(b);
  }

  private void showUpdateError(Throwable error) {
    getDataManager().logException(error);
    getView().hideLoading();
  }

}
