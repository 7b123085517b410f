/*
 * No-parameter use case whose observable is SyncSource.getDefaultCity(), emitting a Route; the
 * setter, setDefaultCity, is reached through GetStopByCity instead.
 */
package com.alnoria.android.transitfy.domain.usecase.sync;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.repository.sync.SyncSource;
import com.alnoria.android.transitfy.usecase.NoParamsUseCase;

import rx.Observable;

public class GetStop extends NoParamsUseCase<Route> {
  private SyncSource repository;

  public GetStop(SyncSource repository) {
    this.repository = repository;
  }

  @Override protected Observable<Route> createObservable() {
    return repository.getDefaultCity();
  }
}
