/*
 * Loads the list of subway lines for the current route and shows it on the attached view.
 * loadLines lists every line, and loadStationLines narrows the list by a search string. Both
 * chains take the Route emitted by dataSource.executeNow(), log the request, and build a
 * TripStopsQuery from the route origin and code. They run the query through lineListService,
 * convert the ScheduleInfo list with listMapper, and return on the main thread. There the loading
 * indicator is hidden on both success and error. selectLine only forwards a chosen line to the
 * view.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.interactor.merge.GetTripStops;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.mapper.SubwayLineWithoutStationsMapper;
import com.alnoria.android.transitfy.ui.model.subway.SubwayLineViewModel;
import com.alnoria.android.transitfy.ui.contract.SubwayLinesContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class LineListPresenter extends NealPresenter<SubwayLinesContract.View> {
    private GetStop dataSource;
    private GetTripStops lineListService;
    private SubwayLineWithoutStationsMapper listMapper;

    public LineListPresenter(GetStop dataSource, GetTripStops lineListService, SubwayLineWithoutStationsMapper listMapper) {
        this.dataSource = dataSource;
        this.lineListService = lineListService;
        this.listMapper = listMapper;
    }

    /**
     * checkViewAttached runs before showLoading, so the view check comes before getView is first
     * used; loadStationLines opens in the same order.
     */
    public void loadLines() {
        checkViewAttached();
        getView().showLoading();
        // subscribeOn moves the subscription to executeNow onto the computation scheduler. The
        // mapping step sits before observeOn, so only the two subscribe callbacks are switched to
        // the Android main thread.
        addSubscription(dataSource.executeNow()
                .subscribeOn(Schedulers.computation())
                .flatMap(this::queryLineList)
                .map(this::mapLines)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showLines,
                        this::handleError
                ));
    }

    private Observable<List<com.alnoria.android.transitfy.data.dto.ScheduleInfo>> queryLineList(Route route) {
        // Logs with a null query for the unfiltered listing, while queryLines logs the same origin
        // and code with the search text.
        getDataManager().logSubwayLines(route.getOrigin(), route.getCode(), null);
        return lineListService.execute(
                new GetTripStops.TripStopsQuery(
                        route.getOrigin(),
                        route.getCode()
                )
        );
    }

    private List mapLines(List list) {
        return listMapper.convert(list);
    }

    private void showLines(List list) {
        getView().hideLoading();
        getView().showSubwayLines(list);
    }

    /**
     * The error is only logged and the spinner hidden; nothing else is sent to the view.
     */
    private void handleError(Throwable e) {
        getDataManager().logException(e);
        getView().hideLoading();
    }

    public void loadStationLines(String query) {
        checkViewAttached();
        getView().showLoading();
        addSubscription(dataSource.executeNow()
                .subscribeOn(Schedulers.computation())
                .flatMap(route -> queryLines(query, route))
                .map(this::mapSearchResults)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showSearchResults,
                        this::handleSearchError
                ));
    }

    private Observable<List<com.alnoria.android.transitfy.data.dto.ScheduleInfo>> queryLines(String query, Route route) {
        getDataManager().logSubwayLines(route.getOrigin(), route.getCode(), query);
        return lineListService.execute(
                new GetTripStops.TripStopsQuery(
                        route.getOrigin(),
                        route.getCode(),
                        query
                )
        );
    }

    private List mapSearchResults(List list) {
        return listMapper.convert(list);
    }

    private void showSearchResults(List list) {
        getView().hideLoading();
        getView().showSubwayLines(list);
    }

    private void handleSearchError(Throwable e) {
        getDataManager().logException(e);
        getView().hideLoading();
    }

    public void selectLine(SubwayLineViewModel model) {
        getView().showSubwayLine(model);
    }
}
