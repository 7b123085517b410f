/*
 * Loads tram lines, either the full list or the lines matching a search query, and shows them in
 * the same list on the view. Both loads get a Route from repository on a computation thread. Each
 * then calls linesUseCase, with or without the query, converts the result with linesMapper and
 * delivers it on the main thread. Both log the request through logTramLines first. selectLine
 * opens the chosen line without any request.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.request.RouteListLoader;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.mapper.TramLinesMapper;
import com.alnoria.android.transitfy.ui.model.tram.TramLineViewModel;
import com.alnoria.android.transitfy.ui.contract.TramLinesContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class TramLinesPresenter extends NealPresenter<TramLinesContract.View2> {

    private GetStop repository;
    private RouteListLoader linesUseCase;
    private TramLinesMapper linesMapper;

    public TramLinesPresenter(GetStop repository, RouteListLoader linesUseCase,
            TramLinesMapper linesMapper) {
        this.repository = repository;
        this.linesUseCase = linesUseCase;
        this.linesMapper = linesMapper;
    }

    /**
     * Load all tram lines
     */
    public void loadLines() {
        checkViewAttached();
        getView().showLoading();

        addSubscription(
                repository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> fetchAllLines(route))
                        .map(lines -> mapLines(lines))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                lines -> showLines(lines),
                                error -> showLoadError(error)
                        )
        );
    }

    private Observable<? extends List> fetchAllLines(Route route) {
        // A null query is logged for the full list. loadStationLines logs its query instead, which
        // keeps the two requests apart in the log.
        getDataManager().logTramLines(route.getOrigin(), route.getCode(), null);
        // Params built without a query, as opposed to the three-argument form used by
        // fetchSearchLines.
        return linesUseCase.execute(new RouteListLoader.Params(route.getOrigin(), route.getCode()));
    }

    private List mapLines(List lines) {
        return linesMapper.convert(lines);
    }

    private void showLines(List details) {
        getView().hideLoading();
        getView().showTramLines(details);
    }

    /**
     * Logs the error and clears the loading indicator only.
     */
    private void showLoadError(Throwable error) {
        getDataManager().logException(error);
        getView().hideLoading();
    }

    /**
     * Search lines
     *
     * @param query Query to search
     */
    public void loadStationLines(final String query) {
        checkViewAttached();
        getView().showLoading();

        addSubscription(
                repository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> fetchSearchLines(query, route))
                        .map(lines -> mapSearchResults(lines))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                lines -> showSearchResults(lines),
                                error -> showSearchError(error)
                        )
        );
    }

    /**
     * The query is logged and sent as given; an empty or null query is not checked here, so what
     * it returns depends on RouteListLoader.
     */
    private Observable<? extends List> fetchSearchLines(String query, Route route) {
        getDataManager().logTramLines(route.getOrigin(), route.getCode(), query);
        return linesUseCase.execute(new RouteListLoader.Params(route.getOrigin(), route.getCode(),
                query));
    }

    private List mapSearchResults(List lines) {
        return linesMapper.convert(lines);
    }

    private void showSearchResults(List result) {
        getView().hideLoading();
        getView().showTramLines(result);
    }

    /**
     * As on the full-list path, only hideLoading runs, and the view keeps what it showed.
     */
    private void showSearchError(Throwable error) {
        getDataManager().logException(error);
        getView().hideLoading();
    }

    /**
     * Open information for the selected line
     *
     * @param model [TramLineViewModel] to open
     */
    public void selectLine(TramLineViewModel model) {
        getView().showTramLine(model);
    }

}
