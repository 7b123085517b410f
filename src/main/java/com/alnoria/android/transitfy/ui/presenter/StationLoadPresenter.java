package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.sync.SyncStateStore;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.ProgressContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Turns a stop load into one of three view states: error, content or empty.
 */
public class StationLoadPresenter extends NealPresenter<ProgressContract.View2> {
    private GetStop dataSource;
    private SyncStateStore connectivity;

    public StationLoadPresenter(GetStop dataSource, SyncStateStore connectivity) {
        this.dataSource = dataSource;
        this.connectivity = connectivity;
    }

    /**
     * On first access the view shows an error and no load starts. Otherwise stations are fetched.
     */
    public void loadStations() {
        if (connectivity.isFirstAccess()) {
            getView().showError();
        } else {
            fetchStations();
        }
    }

    public void fetchStations() {
        checkViewAttached();
        addSubscription(dataSource.executeNow()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleResult,
                        this::handleError
                ));
    }

    /**
     * A null route counts as empty, not as an error.
     */
    private void handleResult(Route route) {
        if (route != null) {
            getView().showLoading();
        } else {
            getView().hideLoading();
        }
    }

    /**
     * Errors are only logged, and the view gets no call.
     */
    private void handleError(Throwable e) {
        getDataManager().logException(e);
    }
}
