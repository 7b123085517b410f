/*
 * Loads the directions for a bus stop query and forwards a selected stop to the view. loadRoute
 * takes the Route from GetStop on the computation scheduler and fetches a Leg through
 * StopInfoUseCase, using the route's origin and code plus the query. It maps the Leg to a
 * BusDirectionViewModel and shows it on the Android main thread; failures are logged and the
 * loading state is cleared.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.data.model.journey.Leg;
import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.BusStopDetailContract;
import com.alnoria.android.transitfy.ui.model.BusDirectionViewModel;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;
import com.alnoria.android.transitfy.ui.model.mapper.BusDirectionMapper;
import com.alnoria.android.transitfy.usecase2.StopInfoUseCase;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class BusStopPresenter extends NealPresenter<BusStopDetailContract.View2> {

  private GetStop dataSource;
  private StopInfoUseCase stopUseCase;
  private BusDirectionMapper stopMapper;

  public BusStopPresenter(GetStop dataSource, StopInfoUseCase stopUseCase,
                          BusDirectionMapper stopMapper) {
    this.dataSource = dataSource;
    this.stopUseCase = stopUseCase;
    this.stopMapper = stopMapper;
  }

  /**
   * showLoading is called before subscribing, and both showStops and showError call hideLoading,
   * so each finished or failed load clears it.
   */
  public void loadRoute(final String query) {
    checkViewAttached();
    getView().showLoading();
    addSubscription(dataSource.executeNow()
        .subscribeOn(Schedulers.computation())
        .flatMap(q -> searchObservable(query, q))
        .map(this::mapStop)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showStops, this::showError));
  }

  private Observable<Leg> searchObservable(String query, Route q) {
    // The params are origin, code and query, in that order.
    return stopUseCase.execute(new StopInfoUseCase.Params(q.getOrigin(), q.getCode(), query));
  }

  private BusDirectionViewModel mapStop(Leg stop) {
    return stopMapper.convert(stop);
  }

  private void showStops(BusDirectionViewModel b) {
    getView().hideLoading();
    getView().showBusStopDetails(b);
  }

  private void showError(Throwable error) {
    getDataManager().logException(error);
    getView().hideLoading();
  }

  /**
   * Forwards the stop to showBusStation on the view; no data is fetched.
   */
  public void select(BusStopViewModel model) {
    checkViewAttached();
    getView().showBusStation(model);
  }

}
