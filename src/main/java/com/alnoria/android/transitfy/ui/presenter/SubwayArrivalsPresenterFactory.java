/*
 * Builds SubwayArrivalsPresenter instances for Dagger's Factory interface. Six providers supply
 * the constructor arguments. A seventh supplies the AnalyticsTracker, which is passed to
 * PresenterInjector together with the new instance before it is returned. The static newInstance
 * builds a presenter from ready-made arguments.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.merge.GetServiceAlerts;
import com.alnoria.android.transitfy.interactor.merge.GetStopDetails;
import com.alnoria.android.transitfy.interactor.merge.GetTripStops;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.SubwayArrivalMapper;
import com.alnoria.android.transitfy.ui.model.mapper.SubwayLineMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SubwayArrivalsPresenterFactory
    implements Factory<SubwayArrivalsPresenter> {
  /**
   * Every provider field is read on each call to get, so the presenter gets whatever each provider
   * returns at that moment.
   */
  private Provider<GetStop> repositoryProvider;

  private Provider<GetStopDetails> arrivalsUseCaseProvider;

  private Provider<GetServiceAlerts> stopsUseCaseProvider;

  private Provider<GetTripStops> linesUseCaseProvider;

  private Provider<SubwayArrivalMapper> arrivalMapperProvider;

  private Provider<SubwayLineMapper> lineMapperProvider;

  /**
   * This provider does not feed the constructor; get uses it only for PresenterInjector.inject.
   */
  private Provider<AnalyticsTracker> trackerProvider;

  public SubwayArrivalsPresenterFactory(Provider<GetStop> repositoryProvider, Provider<GetStopDetails> arrivalsUseCaseProvider, Provider<GetServiceAlerts> stopsUseCaseProvider, Provider<GetTripStops> linesUseCaseProvider, Provider<SubwayArrivalMapper> arrivalMapperProvider, Provider<SubwayLineMapper> lineMapperProvider, Provider<AnalyticsTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.arrivalsUseCaseProvider = arrivalsUseCaseProvider;
    this.stopsUseCaseProvider = stopsUseCaseProvider;
    this.linesUseCaseProvider = linesUseCaseProvider;
    this.arrivalMapperProvider = arrivalMapperProvider;
    this.lineMapperProvider = lineMapperProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * The providers are called in constructor-argument order, so each call returns a new presenter.
   */
  @Override
  public SubwayArrivalsPresenter get() {
    SubwayArrivalsPresenter instance =
        new SubwayArrivalsPresenter(
            repositoryProvider.get(),
            arrivalsUseCaseProvider.get(),
            stopsUseCaseProvider.get(),
            linesUseCaseProvider.get(),
            arrivalMapperProvider.get(),
            lineMapperProvider.get());
    // Runs after construction, so the presenter is complete before inject receives it along with
    // the tracker.
    PresenterInjector.inject(instance, trackerProvider.get());
    return instance;
  }

  /**
   * Unlike get, this never calls PresenterInjector.inject, so no tracker is passed along with the
   * instance it returns.
   */
  public static SubwayArrivalsPresenter newInstance(
      GetStop repository,
      GetStopDetails arrivalsUseCase,
      GetServiceAlerts stopsUseCase,
      GetTripStops linesUseCase,
      SubwayArrivalMapper arrivalMapper,
      SubwayLineMapper lineMapper) {
    return new SubwayArrivalsPresenter(
        repository, arrivalsUseCase, stopsUseCase, linesUseCase, arrivalMapper, lineMapper);
  }
}
