/*
 * Finds subway stations near a given point for the current route. GetStop emits a Route, whose
 * origin and code go with the point into a GetNearbyStops NearbyQuery. The results are mapped to
 * NearSubwayStationViewModel objects, and each gets its distance from the point. The list is shown
 * on the main thread. Any failure in the chain is logged and only hides the loading indicator. No
 * error message is shown.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.merge.GetNearbyStops;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.mapper.NearSubwayStationMapper;
import com.alnoria.android.transitfy.ui.model.subway.NearSubwayStationViewModel;
import com.alnoria.android.transitfy.ui.contract.NearSubwayStationsContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class NearSubwayStationPresenter extends NealPresenter<NearSubwayStationsContract.View2> {

    private GetStop getStop;
    private GetNearbyStops getNearbyStops;
    private NearSubwayStationMapper nearSubwayStationMapper;

    public NearSubwayStationPresenter(GetStop getStop, GetNearbyStops getNearbyStops,
                                      NearSubwayStationMapper nearSubwayStationMapper) {
        this.getStop = getStop;
        this.getNearbyStops = getNearbyStops;
        this.nearSubwayStationMapper = nearSubwayStationMapper;
    }

    /**
     * subscribeOn(computation) puts the route lookup, the query and the mapping off the main
     * thread. observeOn is placed after map, so only the two view callbacks run on the main
     * thread. The coordinates given here are used both for the query and for every distance.
     */
    public void loadNearSubwayStations(double latitude, double longitude) {
        checkViewAttached();
        getView().showLoading();
        addSubscription(getStop.executeNow()
                .subscribeOn(Schedulers.computation())
                .flatMap(route -> fetchNearbyStations(latitude, longitude, route))
                .map(subwayStations -> mapWithDistances(latitude, longitude, subwayStations))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lines -> showNearSubwayStations(lines),
                        error -> showError(error)));
    }

    /**
     * The last NearbyQuery argument is fixed at 1000, whatever the route or point.
     */
    private Observable<? extends List> fetchNearbyStations(double latitude, double longitude, Route route) {
        return getNearbyStops.execute(new GetNearbyStops.NearbyQuery(route.getOrigin(),
                route.getCode(), latitude, longitude, 1000));
    }

    /**
     * The mapper output is used as NearSubwayStationViewModel elements. Each one is updated in
     * place through updateDistance, and the same list is returned.
     */
    private List mapWithDistances(double latitude, double longitude, List subwayStations) {
        List<NearSubwayStationViewModel> viewModels = nearSubwayStationMapper.mapAll(subwayStations);
        for (NearSubwayStationViewModel viewModel : viewModels) {
            viewModel.updateDistance(latitude, longitude);
        }
        return viewModels;
    }

    private void showNearSubwayStations(List subwayStations) {
        getView().hideLoading();
        getView().showNearSubwayStations(subwayStations);
    }

    /**
     * hideLoading matches the showLoading in loadNearSubwayStations, so a failure does not leave
     * the indicator visible.
     */
    private void showError(Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
    }

    /**
     * This passes the chosen model directly to the view, after the attachment check.
     */
    public void showSubwayStation(NearSubwayStationViewModel viewModel) {
        checkViewAttached();
        getView().showNearSubwayStation(viewModel);
    }
}
