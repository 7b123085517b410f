package com.alnoria.android.transitfy.usecase;

import rx.Observable;

/**
 * No params use case.
 * <p>
 * <p>
 * Simplifies the use case execution by not having any parameters as input.
 * </p>
 */
public abstract class NoParamsUseCase<T> extends UseCase<T, Void> {

  @Override
  protected Observable<T> buildObservable(Void params) {
    // The params argument is always null here, so subclasses get no input through it.
    return createObservable();
  }

  /**
   * Executes this use case without having to pass any input parameter as expected by the {@link
   * UseCase#execute(Object)}.
   */
  public Observable<T> executeNow() {
    // Passes null as Params. That works only because buildObservable above ignores its argument.
    return super.execute(null);
  }

  protected abstract Observable<T> createObservable();

}
