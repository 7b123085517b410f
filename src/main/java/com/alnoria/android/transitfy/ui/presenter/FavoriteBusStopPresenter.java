/*
 * Loads, deletes and saves the order of the user's favourite bus stops for the attached view. Each
 * action first gets a Route from GetStop, uses its origin and code to call a use case on the
 * computation scheduler, converts results with FavoriteBusStopMapper and handles them on the
 * Android main thread. Success and error handlers both call hideLoading, and errors are logged
 * through the data manager. Public actions start with checkViewAttached, while the handlers call
 * getView() when results arrive.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.usecase2.FilterStopsUseCase;
import com.alnoria.android.transitfy.usecase2.StopsByLineUseCase;
import com.alnoria.android.transitfy.usecase2.TripDetailsUseCase;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.FavoriteBusStopsContract;
import com.alnoria.android.transitfy.ui.model.FavoriteBusStopViewModel;
import com.alnoria.android.transitfy.ui.model.mapper.FavoriteBusStopMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class FavoriteBusStopPresenter extends NealPresenter<FavoriteBusStopsContract.View2> {

  /**
   * Supplies the Route whose origin and code scope every request below.
   */
  private GetStop dataSource;
  
  private StopsByLineUseCase stopRepository;
  /**
   * Called for deletion, with the route plus the stop id.
   */
  private TripDetailsUseCase deleteRepository;
  /**
   * Receives the whole ordered list when favourites are saved.
   */
  private FilterStopsUseCase saveRepository;
  private FavoriteBusStopMapper viewModelMapper;
  
  public FavoriteBusStopPresenter(GetStop dataSource, StopsByLineUseCase stopRepository, TripDetailsUseCase deleteRepository, FilterStopsUseCase saveRepository, FavoriteBusStopMapper viewModelMapper) {
    this.dataSource = dataSource;
    this.stopRepository = stopRepository;
    this.deleteRepository = deleteRepository;
    this.saveRepository = saveRepository;
    this.viewModelMapper = viewModelMapper;
  }

  public void loadFavorites() {
    checkViewAttached();
    getView().showLoading();
    // flatMap starts one stops request for each route GetStop emits, and the subscription is
    // handed to addSubscription.
    addSubscription(dataSource.executeNow()
                              .subscribeOn(Schedulers.computation())
                              .flatMap(this::fetchStops)
                              .map(this::toViewModels)
                              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                              .subscribe(this::showStops,
                                 this::showLoadError));
  }
  
  /**
   * Requests the stops for the route's origin and code; the resulting list goes unchanged to
   * toViewModels.
   */
  private Observable<? extends List> fetchStops(Route route) {
    return stopRepository.execute(new StopsByLineUseCase.Params(route.getOrigin(), route.getCode()));
  }
  
  private List toViewModels(List stops) {
    return viewModelMapper.convert(stops);
  }
  
  private void showStops(List favorites) {
    getView().hideLoading();
    getView().showFavoriteBusStops(favorites);
  }
  
  /**
   * On failure the shown list is left as it was; only the spinner is hidden.
   */
  private void showLoadError(Throwable throwable) {
    getDataManager().logException(throwable);
    getView().hideLoading();
  }

  public void openStop(FavoriteBusStopViewModel stop) {
    checkViewAttached();
    getView().showFavoriteBusStop(stop);
  }

  public void showNoStops() {
    checkViewAttached();
    getView().showEmptyFavoriteBusStops();
  }

  /**
   * No loading is shown here, though both outcomes call hideLoading. The use case returns a Step,
   * which the mapper turns into a view model so the deleted stop's id can be logged.
   */
  public void deleteFavorite(FavoriteBusStopViewModel stop) {
    checkViewAttached();
    addSubscription(dataSource.executeNow()
                         .subscribeOn(Schedulers.computation())
                         .flatMap(route -> buildDeleteRequest(stop, route))
                         .map(this::toFavoriteViewModel)
                         .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                         .subscribe(this::onFavoriteDeleted,
                            this::showDeleteError));
  }
  
  private Observable<Step> buildDeleteRequest(FavoriteBusStopViewModel stop, Route route) {
    return deleteRepository.execute(new TripDetailsUseCase.Params(route.getOrigin(), route.getCode(), stop.getId()));
  }
  
  private FavoriteBusStopViewModel toFavoriteViewModel(Step step) {
    return viewModelMapper.convert(step);
  }
  
  private void onFavoriteDeleted(FavoriteBusStopViewModel deletedStop) {
      getDataManager().logFavoriteBusStopDeleted(deletedStop.getId());
      getView().hideLoading();
  }
  
  private void showDeleteError(Throwable throwable) {
      getDataManager().logException(throwable);
      getView().hideLoading();
  }

  public void saveFavorites(List<FavoriteBusStopViewModel> stops) {
    checkViewAttached();
    addSubscription(dataSource.executeNow()
                              .subscribeOn(Schedulers.computation())
                              .flatMap(route -> buildSaveRequest(stops, route))
                              .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                              .subscribe(this::onFavoritesSaved,
                                 this::showSaveError));
  }
  
  /**
   * Example: stops [A, B, C] become Steps (A, 0), (B, 1), (C, 2), and an empty list sends an empty
   * request. Each element is cast to FavoriteBusStopViewModel, so another element type throws
   * inside flatMap and ends in showSaveError.
   */
  private Observable<? extends List> buildSaveRequest(List stops, Route route) {
    List<Step> requestViewModel = new ArrayList<>();
    // the position in the list is stored as the sort order
    for (int i = 0; i < stops.size(); i++) {
      FavoriteBusStopViewModel stop = (FavoriteBusStopViewModel) stops.get(i);
      Step step = new Step();
      step.setStopId(stop.getId());
      step.setOrder(i);
      requestViewModel.add(step);
    }
    return saveRepository.execute(new FilterStopsUseCase.Params(route.getOrigin(), route.getCode(), requestViewModel));
  }
  
  /**
   * The list returned by the use case is not used; success only hides the spinner.
   */
  private void onFavoritesSaved(List stops) {
    getView().hideLoading();
  }
  
  private void showSaveError(Throwable throwable) {
    getDataManager().logException(throwable);
    getView().hideLoading();
  }
}
