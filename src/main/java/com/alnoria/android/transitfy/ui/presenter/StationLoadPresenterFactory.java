/*
 * Builds StationLoadPresenter instances for injection. createPresenter passes the GetStop and
 * SyncStateStore values to the constructor, then applies PresenterInjector.inject with the
 * AnalyticsTracker from presenterInjector. get() returns that presenter as Object for the raw
 * Factory interface.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.data.sync.SyncStateStore;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StationLoadPresenterFactory implements Factory {
  private Provider<GetStop> dataSource;

  /**
   * Supplies the SyncStateStore that is passed as the presenter's second constructor argument.
   */
  private Provider<SyncStateStore> connectivity;

  private Provider<AnalyticsTracker> presenterInjector;

  public StationLoadPresenterFactory(Provider<GetStop> dataSource, Provider<SyncStateStore> connectivity,
      Provider<AnalyticsTracker> presenterInjector) {
    this.dataSource = dataSource;
    this.connectivity = connectivity;
    this.presenterInjector = presenterInjector;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public StationLoadPresenter createPresenter() {
    StationLoadPresenter instance = new StationLoadPresenter(dataSource.get(), connectivity.get());
    PresenterInjector.inject(instance, presenterInjector.get());
    return instance;
  }

  /**
   * Skips PresenterInjector.inject; only the two constructor values are set.
   */
  public static StationLoadPresenter newInstance(GetStop dataSource, SyncStateStore connectivity) {
    return new StationLoadPresenter(dataSource, connectivity);
  }
}
