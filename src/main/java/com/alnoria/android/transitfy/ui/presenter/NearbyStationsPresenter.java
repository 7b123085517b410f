/*
 * Loads a list of bike stations and forwards a chosen station to the view. loadNearby takes the
 * Route from GetStop on the computation scheduler and fetches the VehicleInfo list for its origin
 * and code through FetchEntityListUseCase. It maps the list with BikeStationMapper and shows it on
 * the Android main thread, logging any error.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.BikeStationsListContract;
import com.alnoria.android.transitfy.ui.model.BikeStationViewModel;
import com.alnoria.android.transitfy.ui.model.mapper.BikeStationMapper;
import com.alnoria.android.transitfy.usecase.data.FetchEntityListUseCase;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class NearbyStationsPresenter extends NealPresenter<BikeStationsListContract.View2> {

  private GetStop dataSource;
  private FetchEntityListUseCase nearbyUseCase;
  private BikeStationMapper stationMapper;

  public NearbyStationsPresenter(GetStop dataSource,
                                 FetchEntityListUseCase nearbyUseCase, BikeStationMapper mapper) {
    this.dataSource = dataSource;
    this.nearbyUseCase = nearbyUseCase;
    this.stationMapper = mapper;
  }

  /**
   * showLoading comes before the subscription, and both the success path and the error path call
   * hideLoading.
   */
  public void loadNearby(double lat, double lng) {
    checkViewAttached();
    getView().showLoading();
    addSubscription(dataSource.executeNow()
        .subscribeOn(Schedulers.computation())
        .flatMap(this::nearbyObservable)
        .map(this::mapStations)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showStations, this::showError));
  }

  private Observable<List<VehicleInfo>> nearbyObservable(Route q) {
    // FetchEntityListParams gets origin, code and a trailing true, with no query string.
    return nearbyUseCase.execute(
        new FetchEntityListUseCase.FetchEntityListParams(q.getOrigin(), q.getCode(), true));
  }

  /**
   * Uses the list overload of BikeStationMapper, the same mapper type that converts single
   * stations in BikeStationPresenter.
   */
  private List<BikeStationViewModel> mapStations(List<VehicleInfo> stations) {
    return stationMapper.convert(stations);
  }

  private void showStations(List<BikeStationViewModel> stations) {
    getView().hideLoading();
    getView().showBikeStations(stations);
  }

  private void showError(Throwable error) {
    getDataManager().logException(error);
    getView().hideLoading();
  }

  /**
   * Only forwards the station to the view; nothing is loaded.
   */
  public void select(BikeStationViewModel model) {
    checkViewAttached();
    getView().showBikeStation(model);
  }

}
