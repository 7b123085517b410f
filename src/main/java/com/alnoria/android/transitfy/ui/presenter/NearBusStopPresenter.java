/*
 * Finds bus stops near a given point for the current route. GetStop emits a Route, whose origin
 * and code go with the point into a NearbyStopsUseCase query. The returned stops are mapped to
 * NearBusStopViewModel objects, and each gets its distance from that point. The list is then
 * delivered to the view on the main thread. Failures are logged and only clear the loading
 * indicator.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.usecase2.NearbyStopsUseCase;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.NearBusStopViewModel;
import com.alnoria.android.transitfy.ui.model.mapper.NearBusStopMapper;
import com.alnoria.android.transitfy.ui.contract.NearBusStopsContract;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class NearBusStopPresenter extends NealPresenter<NearBusStopsContract.View2> {

    private GetStop getStop;
    private NearbyStopsUseCase nearbyStopsUseCase;
    private NearBusStopMapper nearBusStopMapper;

    public NearBusStopPresenter(GetStop getStop, NearbyStopsUseCase nearbyStops,
                                NearBusStopMapper nearBusStopMapper) {
        this.getStop = getStop;
        this.nearbyStopsUseCase = nearbyStops;
        this.nearBusStopMapper = nearBusStopMapper;
    }

    /**
     * The route lookup, the nearby query and the mapping all run off the main thread, because
     * observeOn comes after map. Only showNearBusStops and showError run on the main thread. The
     * same latitude and longitude feed both the query and the distance update.
     */
    public void loadNearBusStops(double latitude, double longitude) {
        checkViewAttached();
        getView().showLoading();
        addSubscription(getStop.executeNow()
                .subscribeOn(Schedulers.computation())
                .flatMap(route -> fetchNearbyStops(latitude, longitude, route))
                .map((List busStops) -> mapWithDistances(latitude, longitude, busStops))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lines -> showNearBusStops(lines),
                        error -> showError(error)));
    }

    /**
     * The last Params argument is the fixed value 1000. It is the same for every route and point.
     */
    private Observable<? extends List> fetchNearbyStops(double latitude, double longitude, Route route) {
        return nearbyStopsUseCase.execute(new NearbyStopsUseCase.Params(route.getOrigin(),
                route.getCode(), latitude, longitude, 1000));
    }

    /**
     * This relies on mapAll returning NearBusStopViewModel elements, since the loop iterates with
     * that type. updateDistance is called on each model in place, and the same list is returned.
     */
    private List mapWithDistances(double latitude, double longitude, List busStops) {
        List<NearBusStopViewModel> viewModels = nearBusStopMapper.mapAll(busStops);
        for (NearBusStopViewModel viewModel : viewModels) {
            viewModel.updateDistance(latitude, longitude);
        }
        return viewModels;
    }

    private void showNearBusStops(List busStops) {
        getView().hideLoading();
        getView().showNearBusStops(busStops);
    }

    private void showError(Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
    }

    /**
     * No use case runs here. The chosen model is passed straight to the view.
     */
    public void showBusStop(NearBusStopViewModel viewModel) {
        checkViewAttached();
        getView().showNearBusStop(viewModel);
    }


}
