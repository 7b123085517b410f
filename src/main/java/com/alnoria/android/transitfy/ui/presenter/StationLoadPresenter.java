package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.sync.SyncStateStore;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.ProgressContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Opens the first screen: welcome, home or the city selector.
 */
public class StationLoadPresenter extends NealPresenter<ProgressContract.View2> {
    private GetStop dataSource;
    private SyncStateStore syncStateStore;

    public StationLoadPresenter(GetStop dataSource, SyncStateStore syncStateStore) {
        this.dataSource = dataSource;
        this.syncStateStore = syncStateStore;
    }

    /**
     * On first access the welcome screen opens and nothing loads. Otherwise the default city is read.
     */
    public void openStartScreen() {
        if (syncStateStore.isFirstAccess()) {
            getView().openWelcome();
        } else {
            loadDefaultCity();
        }
    }

    public void loadDefaultCity() {
        checkViewAttached();
        addSubscription(dataSource.executeNow()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showStartScreen,
                        this::handleError
                ));
    }

    /**
     * A null route, no default city, opens the city selector.
     */
    private void showStartScreen(Route route) {
        if (route != null) {
            getView().openHome();
        } else {
            getView().openCitySelector();
        }
    }

    /**
     * Errors are only logged, and the view gets no call.
     */
    private void handleError(Throwable e) {
        getDataManager().logException(e);
    }
}
