/*
 * Loads the list of bus lines for the current route, optionally filtered by a stop query, and
 * forwards a tapped line to the view. Both loaders take the Route from GetStop on the computation
 * scheduler and log the view to the data manager. They then fetch through ArrivalsUseCase, convert
 * the raw List with BusLineMapper and deliver it to showBusLines on the Android main thread.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.BusLinesContract;
import com.alnoria.android.transitfy.ui.model.BusLineViewModel;
import com.alnoria.android.transitfy.ui.model.mapper.BusLineMapper;
import com.alnoria.android.transitfy.usecase2.ArrivalsUseCase;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class BusLinePresenter extends NealPresenter<BusLinesContract.View2> {

  private GetStop dataSource;
  private ArrivalsUseCase lineUseCase;
  private BusLineMapper lineMapper;

  public BusLinePresenter(GetStop dataSource, ArrivalsUseCase lineUseCase,
                          BusLineMapper lineMapper) {
    this.dataSource = dataSource;
    this.lineUseCase = lineUseCase;
    this.lineMapper = lineMapper;
  }

  /**
   * Unfiltered load: ArrivalsUseCase.Params is built from origin and code only, and the analytics
   * call records null for the query.
   */
  public void loadLines() {
    checkViewAttached();
    getView().showLoading();
    addSubscription(dataSource.executeNow()
        .subscribeOn(Schedulers.computation())
        .flatMap(this::loadObservable)
        .map(this::mapLines)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showLines, this::showLoadError));
  }

  /**
   * The analytics log runs inside flatMap, so it fires on the computation scheduler once per
   * emitted Route, before the use case is subscribed, even if the fetch later fails.
   */
  private Observable<? extends List> loadObservable(Route q) {
    getDataManager().logBusLinesView(q.getOrigin(), q.getCode(), null);
    return lineUseCase.execute(new ArrivalsUseCase.Params(q.getOrigin(), q.getCode()));
  }

  /**
   * Takes a raw List because loadObservable returns Observable<? extends List>; the element types
   * are left to BusLineMapper.
   */
  private List<BusLineViewModel> mapLines(List stops) {
    return lineMapper.convert(stops);
  }

  private void showLines(List<BusLineViewModel> b) {
    getView().hideLoading();
    getView().showBusLines(b);
  }

  private void showLoadError(Throwable error) {
    getDataManager().logException(error);
    getView().hideLoading();
  }

  /**
   * Same pipeline as loadLines, but the query goes both to the log and to the three-argument
   * Params. Results reach the same showBusLines call, so the view cannot tell the two loads apart.
   */
  public void loadStopLines(final String query) {
    checkViewAttached();
    getView().showLoading();
    addSubscription(dataSource.executeNow()
        .subscribeOn(Schedulers.computation())
        .flatMap(q -> searchObservable(query, q))
        .map(this::mapSearchLines)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showSearchLines, this::showSearchError));
  }

  private Observable<? extends List> searchObservable(String query, Route q) {
    getDataManager().logBusLinesView(q.getOrigin(), q.getCode(), query);
    return lineUseCase.execute(new ArrivalsUseCase.Params(q.getOrigin(), q.getCode(), query));
  }

  private List<BusLineViewModel> mapSearchLines(List stops) {
    return lineMapper.convert(stops);
  }

  private void showSearchLines(List<BusLineViewModel> b) {
    getView().hideLoading();
    getView().showBusLines(b);
  }

  private void showSearchError(Throwable error) {
    getDataManager().logException(error);
    getView().hideLoading();
  }

  /**
   * Only forwards the selection; nothing is fetched or logged.
   */
  public void select(BusLineViewModel model) {
    checkViewAttached();
    getView().showBusLine(model);
  }

}
