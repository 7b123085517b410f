package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.sync.SyncStateStore;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.contract.SimpleContract;

/**
 * Presenter for the simple view. Records first-access completion in SyncStateStore and forwards
 * the no-data state to the view.
 */
public class RefreshPresenter extends NealPresenter<SimpleContract.View2> {

  private SyncStateStore repository;

  public RefreshPresenter(SyncStateStore repository) {
    this.repository = repository;
  }

  public void markFirstAccessDone() {
    this.repository.markFirstAccessDone();
  }

  public void showNoData() {
    getView().showNoData();
  }

}
