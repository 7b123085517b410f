/*
 * Loads the arrival times for one tram station and shows them merged with line details.
 * loadLineArrivals gets a Route from repository on a computation thread. stationSearchUseCase then
 * looks up the station, and its platforms give the direction list for the arrival query. That
 * query is zipped with the full line list from linesUseCase, and mergeArrivals attaches lines and
 * sorts. The result reaches the view on the main thread; any error is logged and the view is shown
 * empty.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;
import com.alnoria.android.transitfy.data.transitmodel.Platform;
import com.alnoria.android.transitfy.data.transitmodel.Stop;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.request.RouteListLoader;
import com.alnoria.android.transitfy.interactor.request.RouteScheduleLoader;
import com.alnoria.android.transitfy.interactor.request.StopLoader;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.mapper.TramLineArrivalsMapper;
import com.alnoria.android.transitfy.ui.model.mapper.TramLineMapper2;
import com.alnoria.android.transitfy.ui.model.tram.TramLineArrivalTimeViewModel;
import com.alnoria.android.transitfy.ui.contract.TramArrivalsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class TramLineArrivalsPresenter extends NealPresenter<TramArrivalsContract.View2> {

    private GetStop repository;
    private StopLoader stationSearchUseCase;
    private RouteScheduleLoader lineArrivalsUseCase;
    private RouteListLoader linesUseCase;
    private TramLineArrivalsMapper lineArrivalsMapper;
    private TramLineMapper2 lineMapper;

    /**
     * The mappers and use cases passed in are held for the presenter's lifetime and shared by
     * every load.
     */
    public TramLineArrivalsPresenter(GetStop repository, StopLoader stationSearchUseCase,
            RouteScheduleLoader lineArrivalsUseCase, RouteListLoader linesUseCase,
            TramLineArrivalsMapper lineArrivalsMapper, TramLineMapper2 lineMapper) {
        this.repository = repository;
        this.stationSearchUseCase = stationSearchUseCase;
        this.lineArrivalsUseCase = lineArrivalsUseCase;
        this.linesUseCase = linesUseCase;
        this.lineArrivalsMapper = lineArrivalsMapper;
        this.lineMapper = lineMapper;
    }

    /**
     * Requires an attached view, since showLoading runs before the request. Both the result and
     * the error path call hideLoading.
     */
    public void loadLineArrivals(final String stationCode) {
        checkViewAttached();
        getView().showLoading();

        addSubscription(
                repository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> fetchLineArrivals(stationCode, route))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                arrivals -> showArrivals(arrivals),
                                error -> showError(error)
                        )
        );
    }

    /**
     * zipWith pairs each arrival list with one emission of the line list. An error in the station
     * search, the arrival query or the line query goes to showError.
     */
    private Observable<? extends List> fetchLineArrivals(String stationCode, Route route) {
        return stationSearchUseCase.execute(new StopLoader.Params(route.getOrigin(),
                route.getCode(), stationCode))
                .flatMap(station -> fetchArrivals(route, station))
                .zipWith(
                        linesUseCase.execute(new RouteListLoader.Params(route.getOrigin(),
                                route.getCode())),
                        (arrivals, lines) -> mergeArrivals(arrivals, lines)
                );
    }

    /**
     * Runs once for each station emitted by the search. The station's agency, local code,
     * description and district are logged, and the same description and district are then used to
     * build the arrival query.
     */
    private Observable<? extends List> fetchArrivals(Route route, Stop station) {
        getDataManager().logTramStationEstimation(station.getAgency(),
                station.getLocalCode(), station.getDescription(), station.getDistrict());

        // One direction per platform, in platform order. A null platform list yields an empty
        // list, and the query is still sent.
        List<String> directions = new ArrayList<>();
        if (station.getPlatforms() != null) {
            for (int i = 0; i < station.getPlatforms().size(); i++) {
                directions.add(((Platform) station.getPlatforms().get(i)).getDirection());
            }
        }

        return lineArrivalsUseCase.execute(new RouteScheduleLoader.Params(route.getOrigin(),
                route.getCode(), station.getDescription(), station.getDistrict(), directions));
    }

    /**
     * Each converted arrival is matched against the lines by comparing getLineName with
     * CityInfo.getTimezone. For example, an arrival named "T2" takes the first CityInfo whose
     * getTimezone equals "T2". Arrivals with no match keep the line the mapper set. getLineName
     * must not be null, since equals is called on it.
     */
    private List mergeArrivals(List arrivals, List lines) {
        List list = lineArrivalsMapper.convert(arrivals);

        for (int i = 0; i < list.size(); i++) {
            TramLineArrivalTimeViewModel arrival = (TramLineArrivalTimeViewModel) list.get(i);

            for (int j = 0; j < lines.size(); j++) {
                // The break keeps the first matching CityInfo when several are equal.
                if (arrival.getLineName().equals(((CityInfo) lines.get(j)).getTimezone())) {
                    arrival.setLine(lineMapper.convert((CityInfo) lines.get(j)));
                    break;
                }
            }
        }

        // Sorts in place by the view model's natural ordering before the list is returned.
        Collections.sort(list);
        return list;
    }

    private void showArrivals(List result) {
        getView().hideLoading();
        getView().showTramArrivals(result);
    }

    /**
     * The view shows its empty state; the error itself only reaches logException.
     */
    private void showError(Throwable error) {
        getDataManager().logException(error);
        getView().hideLoading();
        getView().showEmptyTramArrivals();
    }
}
