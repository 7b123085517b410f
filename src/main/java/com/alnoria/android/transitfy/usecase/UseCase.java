package com.alnoria.android.transitfy.usecase;

import rx.Observable;

public abstract class UseCase<T, Params> {

  /**
   * Executes the current use case.
   *
   * @param params the input parameters to run the use case with
   */
  public Observable<T> execute(Params params) {
    // Each call builds a new result from the given params. Nothing is stored between calls.
    return buildObservable(params);
  }

  /**
   * Builds a {@link Observable} which will be used when executing the current {@link UseCase}.
   */
  protected abstract Observable<T> buildObservable(Params params);

}
