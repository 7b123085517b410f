/*
 * Use case with no parameters whose observable is whatever SyncSource.sync() returns, a list of
 * Route values; the repository comes from the constructor and is never replaced.
 */
package com.alnoria.android.transitfy.domain.usecase.sync;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.repository.sync.SyncSource;
import com.alnoria.android.transitfy.usecase.NoParamsUseCase;

import java.util.List;

import rx.Observable;

public class GetAllStops extends NoParamsUseCase<List<Route>> {
  private SyncSource repository;

  public GetAllStops(SyncSource repository) {
    this.repository = repository;
  }

  @Override protected Observable<List<Route>> createObservable() {
    return repository.sync();
  }
}
