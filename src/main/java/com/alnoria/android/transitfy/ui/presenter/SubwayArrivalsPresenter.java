/*
 * Loads the arrival estimates for one subway station and shows them merged with line details.
 * loadArrivals first gets a Route from repository on a computation thread. It then asks
 * arrivalsUseCase for the station's trips, builds a direction list from each trip and sends it to
 * stopsUseCase. The result is zipped with the line list from linesUseCase. mergeArrivals converts
 * the arrivals, attaches the matching line to each one and sorts them, and the sorted list reaches
 * the view on the main thread. Any error on the way is logged and the view is shown empty.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.data.dto.Timetable;
import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.merge.GetServiceAlerts;
import com.alnoria.android.transitfy.interactor.merge.GetStopDetails;
import com.alnoria.android.transitfy.interactor.merge.GetTripStops;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.mapper.SubwayArrivalMapper;
import com.alnoria.android.transitfy.ui.model.mapper.SubwayLineMapper;
import com.alnoria.android.transitfy.ui.model.subway.SubwayLineArrivalTimeViewModel;
import com.alnoria.android.transitfy.ui.contract.SubwayArrivalsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class SubwayArrivalsPresenter extends NealPresenter<SubwayArrivalsContract.View> {

    /**
     * Supplies the Route whose origin and code scope every query below; executeNow is called anew
     * on each load, so each load uses the current route.
     */
    private GetStop repository;
    private GetStopDetails arrivalsUseCase;
    private GetServiceAlerts stopsUseCase;
    private GetTripStops linesUseCase;
    private SubwayArrivalMapper arrivalMapper;
    private SubwayLineMapper lineMapper;

    public SubwayArrivalsPresenter(GetStop repository, GetStopDetails arrivalsUseCase,
            GetServiceAlerts stopsUseCase, GetTripStops linesUseCase,
            SubwayArrivalMapper arrivalMapper, SubwayLineMapper lineMapper) {
        this.repository = repository;
        this.arrivalsUseCase = arrivalsUseCase;
        this.stopsUseCase = stopsUseCase;
        this.linesUseCase = linesUseCase;
        this.arrivalMapper = arrivalMapper;
        this.lineMapper = lineMapper;
    }

    /**
     * The view must be attached before the load starts, because showLoading is called at once.
     * Each result or error later calls hideLoading, so the indicator clears on both paths. The
     * subscription is handed to addSubscription rather than kept here.
     */
    public void loadArrivals(final String stationCode) {
        checkViewAttached();
        getView().showLoading();

        addSubscription(
                repository.executeNow()
                        .subscribeOn(Schedulers.computation())
                        .flatMap(route -> fetchArrivals(stationCode, route))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                arrivals -> showArrivals(arrivals),
                                error -> showError(error)
                        )
        );
    }

    /**
     * The trip chain and the line query are paired by zipWith, which combines the n-th emission of
     * each. If one side completes after emitting once, only one merged list comes out. An error on
     * either side goes to showError.
     */
    private Observable<List> fetchArrivals(String stationCode, Route route) {
        return arrivalsUseCase.execute(new GetStopDetails.StopDetailsQuery(route.getOrigin(), route.getCode(),
                stationCode))
                .flatMap(trip -> fetchStops(route, trip))
                .zipWith(
                        linesUseCase.execute(new GetTripStops.TripStopsQuery(route.getOrigin(), route.getCode())),
                        (arrivals, lines) -> mergeArrivals(arrivals, lines)
                );
    }

    /**
     * Runs once for each trip that arrivalsUseCase emits. The trip's agency, route, platform and
     * direction are logged before the query is built from the same platform and direction.
     */
    private Observable<List<com.alnoria.android.transitfy.data.dto.RegionGroup>> fetchStops(Route route, Trip trip) {
        getDataManager().logSubwayStationEstimation(trip.getAgencyId(), trip.getRouteId(),
                trip.getPlatform(), trip.getDirection());

        // Holds one route name per stop time, in stop-time order. A null stop-time list gives an
        // empty list rather than an exception, and the query is still sent.
        List<String> directions = new ArrayList<>();
        if (trip.getStopTimes() != null) {
            for (int i = 0; i < trip.getStopTimes().size(); i++) {
                directions.add(((Timetable) trip.getStopTimes().get(i)).getRouteName());
            }
        }

        return stopsUseCase.execute(new GetServiceAlerts.AlertsQuery(route.getOrigin(), route.getCode(),
                trip.getPlatform(), trip.getDirection(), directions));
    }

    /**
     * Attaches line details to each converted arrival and sorts the result. For example, arrivals
     * with codes "L1" and "L3" and lines titled "L3" then "L1" would get the second line and the
     * first line. An arrival with no matching title keeps whatever line the mapper gave it.
     * getLineCode must not be null, since equals is called on it.
     */
    private List mergeArrivals(List arrivals, List lines) {
        List list = arrivalMapper.convert(arrivals);

        for (int i = 0; i < list.size(); i++) {
            SubwayLineArrivalTimeViewModel arrival = (SubwayLineArrivalTimeViewModel) list.get(i);

            for (int j = 0; j < lines.size(); j++) {
                // The break means that the first line with an equal title wins when titles repeat.
                if (arrival.getLineCode().equals(((ScheduleInfo) lines.get(j)).getTitle())) {
                    arrival.setSubwayLine(lineMapper.convert((ScheduleInfo) lines.get(j)));
                    break;
                }
            }
        }

        // Sorts the mapper's list in place by the view model's natural ordering, so the view gets
        // them in that order rather than in the order the server sent them.
        Collections.sort(list);
        return list;
    }

    private void showArrivals(List arrivals) {
        getView().hideLoading();
        getView().showSubwayArrivals(arrivals);
    }

    /**
     * The view gets the empty state rather than an error message; the cause only reaches
     * logException.
     */
    private void showError(Throwable error) {
        getDataManager().logException(error);
        getView().hideLoading();
        getView().showEmptyArrivals();
    }
}
