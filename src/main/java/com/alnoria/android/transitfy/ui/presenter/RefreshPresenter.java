package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.sync.SyncStateStore;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.SimpleContract;

/**
 * Presenter for the simple view. Records first-access completion in SyncStateStore and has the view
 * open the city selector.
 */
public class RefreshPresenter extends NealPresenter<SimpleContract.View2> {

  private SyncStateStore syncStateStore;

  public RefreshPresenter(SyncStateStore syncStateStore) {
    this.syncStateStore = syncStateStore;
  }

  public void markFirstAccessDone() {
    this.syncStateStore.markFirstAccessDone();
  }

  public void openCitySelector() {
    getView().openCitySelector();
  }

}
