/*
 * Dagger Factory that builds BusLineArrivalTimePresenter from seven Providers. Six of them supply
 * the constructor arguments, and the seventh supplies the AnalyticsTracker handed to
 * PresenterInjector after construction. get and createPresenter construct a new presenter on each
 * call. The static newBusLineArrivalTimePresenter builds one from plain instances and skips the
 * injection step.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.usecase2.ArrivalsUseCase;
import com.alnoria.android.transitfy.usecase2.RouteListUseCase;
import com.alnoria.android.transitfy.usecase2.StopLookupUseCase;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.BusLineArrivalTimeMapper;
import com.alnoria.android.transitfy.ui.model.mapper.BusLineMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BusLineArrivalTimePresenterFactory implements Factory {
	private Provider<GetStop> stopRepository;

	private Provider<StopLookupUseCase> stopSource;

	private Provider<RouteListUseCase> arrivalUseCase;

	private Provider<ArrivalsUseCase> lineUseCase;

	private Provider<BusLineArrivalTimeMapper> arrivalMapper;

	private Provider<BusLineMapper> lineMapper;

	/**
	 * Not a constructor argument; createPresenter reads it only after the presenter exists.
	 */
	private Provider<AnalyticsTracker> analyticsTracker;

	public BusLineArrivalTimePresenterFactory(Provider<GetStop> stopRepository, Provider<StopLookupUseCase> stopSource, Provider<RouteListUseCase> arrivalUseCase, Provider<ArrivalsUseCase> lineUseCase, Provider<BusLineArrivalTimeMapper> arrivalMapper, Provider<BusLineMapper> lineMapper, Provider<AnalyticsTracker> analyticsTracker) {
	  this.stopRepository = stopRepository;
	  this.stopSource = stopSource;
	  this.arrivalUseCase = arrivalUseCase;
	  this.lineUseCase = lineUseCase;
	  this.arrivalMapper = arrivalMapper;
	  this.lineMapper = lineMapper;
	  this.analyticsTracker = analyticsTracker;
	}

	@Override
	public Object get() {
		return createPresenter();
	}

	public BusLineArrivalTimePresenter createPresenter() {
		// Each provider's get is called once per presenter. The argument order must match the
		// constructor: GetStop, StopLookupUseCase, RouteListUseCase, ArrivalsUseCase, then the
		// arrival mapper and the line mapper.
		BusLineArrivalTimePresenter presenter = new BusLineArrivalTimePresenter(
				this.stopRepository.get(),
				this.stopSource.get(),
				this.arrivalUseCase.get(),
				this.lineUseCase.get(),
				this.arrivalMapper.get(),
				this.lineMapper.get());

		// Injection follows construction, so PresenterInjector receives a fully built presenter
		// together with the tracker.
		PresenterInjector.inject(presenter,
				this.analyticsTracker.get());

		return presenter;
	}

	/**
	 * Bypasses PresenterInjector, so a presenter built here has never had a tracker passed to
	 * inject.
	 */
	public static BusLineArrivalTimePresenter newBusLineArrivalTimePresenter(
			GetStop stopRepository, StopLookupUseCase stopSource,
			RouteListUseCase arrivalUseCase, ArrivalsUseCase lineUseCase,
			BusLineArrivalTimeMapper arrivalMapper, BusLineMapper lineMapper) {
		return new BusLineArrivalTimePresenter(stopRepository, stopSource,
				arrivalUseCase, lineUseCase, arrivalMapper, lineMapper);
	}
}
