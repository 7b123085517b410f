/*
 * Dagger Factory for CityListPresenter. It builds the presenter from the repository and mapper
 * providers, then passes it with the AnalyticsTracker to PresenterInjector. get and
 * createPresenter return a new presenter on each call, while newCityListPresenter skips injection.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.domain.usecase.sync.GetAllStops;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.CityMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CityListPresenterFactory implements Factory {
	private Provider<GetAllStops> cityRepository;

	private Provider<CityMapper> cityMapper;

	private Provider<AnalyticsTracker> analyticsTracker;

	public CityListPresenterFactory(Provider<GetAllStops> cityRepository, Provider<CityMapper> cityMapper, Provider<AnalyticsTracker> analyticsTracker) {
	  this.cityRepository = cityRepository;
	  this.cityMapper = cityMapper;
	  this.analyticsTracker = analyticsTracker;
	}

	@Override
	public Object get() {
		return createPresenter();
	}

	public CityListPresenter createPresenter() {
		// Each provider's get is called once per presenter, in constructor order: repository, then
		// mapper.
		CityListPresenter presenter = new CityListPresenter(this.cityRepository.get(),
				this.cityMapper.get());

		PresenterInjector.inject(presenter, this.analyticsTracker.get());

		return presenter;
	}

	/**
	 * Has no injection step, so PresenterInjector never sees a presenter created here.
	 */
	public static CityListPresenter newCityListPresenter(GetAllStops cityRepository, CityMapper cityMapper) {
		return new CityListPresenter(cityRepository, cityMapper);
	}
}
