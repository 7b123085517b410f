/*
 * Fetches the current Route through GetStop on the computation scheduler, keeps only the stops
 * whose isTransfer flag is set, and delivers them to the view on the Android main thread.
 * loadActiveTransports checks that the view is attached before it builds the chain, and registers
 * the subscription with addSubscription. On success the loading indicator is hidden and the stops
 * are shown. On failure the throwable is logged through the data manager and the indicator is
 * hidden.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.model.RouteStop;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.LocationListContract;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class ActiveStationsPresenter extends NealPresenter<LocationListContract.View2> {
    private GetStop getStop;

    public ActiveStationsPresenter(GetStop getStop) {
        this.getStop = getStop;
    }

    public void loadActiveTransports() {
        checkViewAttached();

        addSubscription(
                getStop.executeNow()
                .subscribeOn(Schedulers.computation())
                .map(route -> filterActiveStations(route))

                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showStations, this::showError)
        );
    }

    /**
     * Walks the route's transports by index and copies each transfer stop into a new list, keeping
     * their original order. A route with no transports yields an empty list.
     */
    private static List<RouteStop> filterActiveStations(Route route) {
        final List<RouteStop> transferStops = new ArrayList<>();

        for (int ix = 0; ix < route.getTransports().size(); ix++) {
            if (route.getTransports().get(ix).isTransfer()) {
                transferStops.add(route.getTransports().get(ix));
            }
        }

        return transferStops;
    }

    private void showStations(List<RouteStop> transferStops) {
        getView().hideLoading();
        getView().showTransports(transferStops);
    }

    private void showError(Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
    }
}
