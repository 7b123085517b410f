/*
 * Dagger Factory that builds BusStopPresenter2 from six Providers. Five of them supply the
 * constructor arguments, and the sixth supplies the AnalyticsTracker passed to PresenterInjector
 * once the presenter exists. Both get and createPresenter construct a new presenter on each call.
 * The static newBusStopPresenter2 skips the injection step.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.usecase2.StopLookupUseCase;
import com.alnoria.android.transitfy.usecase2.TripDetailsUseCase;
import com.alnoria.android.transitfy.usecase2.TripStopUseCase;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.BusStopMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BusStopPresenterFactory2 implements Factory {
	private Provider<GetStop> stopRepository;

	private Provider<StopLookupUseCase> stopSearchUseCase;

	private Provider<TripDetailsUseCase> stopFavoriteUseCase;

	private Provider<TripStopUseCase> stopUpdateUseCase;

	private Provider<BusStopMapper> stopMapper;

	/**
	 * Read only after construction in createPresenter; it is never a constructor argument.
	 */
	private Provider<AnalyticsTracker> analyticsTracker;

	public BusStopPresenterFactory2(Provider<GetStop> stopRepository, Provider<StopLookupUseCase> stopSearchUseCase, Provider<TripDetailsUseCase> stopFavoriteUseCase, Provider<TripStopUseCase> stopUpdateUseCase, Provider<BusStopMapper> stopMapper, Provider<AnalyticsTracker> analyticsTracker) {
	  this.stopRepository = stopRepository;
	  this.stopSearchUseCase = stopSearchUseCase;
	  this.stopFavoriteUseCase = stopFavoriteUseCase;
	  this.stopUpdateUseCase = stopUpdateUseCase;
	  this.stopMapper = stopMapper;
	  this.analyticsTracker = analyticsTracker;
	}

	@Override
	public Object get() {
		return createPresenter();
	}

	public BusStopPresenter2 createPresenter() {
		// Argument order must match the constructor: GetStop, StopLookupUseCase,
		// TripDetailsUseCase, TripStopUseCase, BusStopMapper.
		BusStopPresenter2 presenter = new BusStopPresenter2(
				this.stopRepository.get(),
				this.stopSearchUseCase.get(),
				this.stopFavoriteUseCase.get(),
				this.stopUpdateUseCase.get(),
				this.stopMapper.get());

		// Runs after construction, so PresenterInjector gets a complete presenter along with the
		// tracker.
		PresenterInjector.inject(presenter,
				this.analyticsTracker.get());

		return presenter;
	}

	/**
	 * Builds without PresenterInjector, so no tracker is passed to inject for this presenter.
	 */
	public static BusStopPresenter2 newBusStopPresenter2(
			GetStop stopRepository, 
			StopLookupUseCase stopSearchUseCase, 
			TripDetailsUseCase stopFavoriteUseCase,
			TripStopUseCase stopUpdateUseCase, 
			BusStopMapper stopMapper) {
		return new BusStopPresenter2(stopRepository, stopSearchUseCase,
				stopFavoriteUseCase, stopUpdateUseCase, stopMapper);
	}
}
