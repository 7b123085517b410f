/*
 * Loads a summary of one bus line for a query and forwards a tapped stop to the view. The Route
 * from GetStop supplies origin and code for RouteInfoUseCase on the computation scheduler. The
 * ExtendedJourney is then converted by BusLineDetailMapper and shown on the Android main thread.
 * This presenter shows no loading state and passes errors to a handler with an empty body.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.data.model.journey.ExtendedJourney;
import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.BusStopSummaryContract;
import com.alnoria.android.transitfy.ui.model.BusLineDetailViewModel;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;
import com.alnoria.android.transitfy.ui.model.mapper.BusLineDetailMapper;
import com.alnoria.android.transitfy.usecase2.RouteInfoUseCase;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class BusStopDetailPresenter extends NealPresenter<BusStopSummaryContract.View2> {

  private GetStop dataSource;
  private RouteInfoUseCase stopDetailUseCase;
  private BusLineDetailMapper detailMapper;

  public BusStopDetailPresenter(GetStop dataSource,
                                RouteInfoUseCase stopDetailUseCase,
                                BusLineDetailMapper detailMapper) {
    this.dataSource = dataSource;
    this.stopDetailUseCase = stopDetailUseCase;
    this.detailMapper = detailMapper;
  }

  /**
   * An error from the route source, the use case or the mapper ends the stream in ignoreError, so
   * the view is left unchanged and nothing is logged.
   */
  public void loadLine(final String query) {
    checkViewAttached();
    addSubscription(dataSource.executeNow()
        .subscribeOn(Schedulers.computation())
        .flatMap(q -> searchObservable(query, q))
        .map(this::mapDetail)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showDetail, BusStopDetailPresenter::ignoreError));
  }

  private Observable<ExtendedJourney> searchObservable(String query, Route q) {
    // The query travels as the third argument after the route's origin and code.
    return stopDetailUseCase.execute(new RouteInfoUseCase.Params(q.getOrigin(), q.getCode(),
                                                                 query));
  }

  private BusLineDetailViewModel mapDetail(ExtendedJourney journey) {
    return detailMapper.convert(journey);
  }

  /**
   * Runs on the main thread because of observeOn; it calls no hideLoading because loadLine never
   * shows the loading state.
   */
  private void showDetail(BusLineDetailViewModel detail) {
    getView().showBusStopSummary(detail);
  }

  /**
   * Takes a BusStopViewModel and only forwards it to the view.
   */
  public void select(BusStopViewModel model) {
    checkViewAttached();
    getView().showBusStop(model);
  }

  // Load errors are deliberately ignored here.
  private static void ignoreError(Throwable e) {

  }

}
