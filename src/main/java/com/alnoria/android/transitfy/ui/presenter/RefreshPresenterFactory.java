/*
 * Builds RefreshPresenter objects. createPresenter gets a SyncStateStore from its Provider,
 * constructs the presenter and applies PresenterInjector with the AnalyticsTracker; the static
 * overload only constructs.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.data.sync.SyncStateStore;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshPresenterFactory implements Factory {
  /**
   * Named repository, but it supplies the SyncStateStore that the presenter keeps.
   */
  private Provider<SyncStateStore> repository;
  private Provider<AnalyticsTracker> injector;

  public RefreshPresenterFactory(Provider<SyncStateStore> repository, Provider<AnalyticsTracker> injector) {
    this.repository = repository;
    this.injector = injector;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * A new presenter is built on each call, and injection runs after construction.
   */
  public RefreshPresenter createPresenter() {
    RefreshPresenter refreshPresenter =
        new RefreshPresenter(
            repository.get());
    PresenterInjector.inject(refreshPresenter, injector.get());
    return refreshPresenter;
  }

  public static RefreshPresenter createPresenter(SyncStateStore repository) {
    return new RefreshPresenter(repository);
  }
}
