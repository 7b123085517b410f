/*
 * Dagger Factory for CitySynchroPresenter. It holds eight Providers: seven feed the constructor
 * and one supplies the AnalyticsTracker for PresenterInjector. get and createPresenter build and
 * inject a new presenter on each call. The static newCitySynchroPresenter takes plain instances
 * and skips injection.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.analytics.AnalyticsTracker;
import com.alnoria.android.transitfy.data.sync.SyncStateStore;
import com.alnoria.android.transitfy.usecase.TopicSubscribeUseCase;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStopByCity;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStopsByCity;
import com.alnoria.android.transitfy.domain.usecase.sync.RouteLoader;
import com.alnoria.android.transitfy.mvp.presenter.PresenterInjector;
import com.alnoria.android.transitfy.ui.model.mapper.CitySynchroElementMapper;
import com.alnoria.android.transitfy.ui.model.mapper.CitySynchroMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CitySynchroPresenterFactory implements Factory {
	private Provider<TopicSubscribeUseCase> syncSource;

	private Provider<GetStopsByCity> cityRepository;

	private Provider<CitySynchroMapper> cityMapper;

	private Provider<CitySynchroElementMapper> elementMapper;

	private Provider<RouteLoader> elementRepository;

	private Provider<GetStopByCity> cityStore;

	private Provider<SyncStateStore> syncTimeStore;

	/**
	 * Used only after construction; it is passed to PresenterInjector and never to the
	 * constructor.
	 */
	private Provider<AnalyticsTracker> analyticsTracker;

	public CitySynchroPresenterFactory(Provider<TopicSubscribeUseCase> syncSource, Provider<GetStopsByCity> cityRepository, Provider<CitySynchroMapper> cityMapper, Provider<CitySynchroElementMapper> elementMapper, Provider<RouteLoader> elementRepository, Provider<GetStopByCity> cityStore, Provider<SyncStateStore> syncTimeStore, Provider<AnalyticsTracker> analyticsTracker) {
	  this.syncSource = syncSource;
	  this.cityRepository = cityRepository;
	  this.cityMapper = cityMapper;
	  this.elementMapper = elementMapper;
	  this.elementRepository = elementRepository;
	  this.cityStore = cityStore;
	  this.syncTimeStore = syncTimeStore;
	  this.analyticsTracker = analyticsTracker;
	}

	@Override
	public Object get() {
		return createPresenter();
	}

	public CitySynchroPresenter createPresenter() {
		// Order must match the constructor: TopicSubscribeUseCase, GetStopsByCity,
		// CitySynchroMapper, CitySynchroElementMapper, RouteLoader, GetStopByCity, SyncStateStore.
		// Each provider's get is called once per presenter.
		CitySynchroPresenter presenter = new CitySynchroPresenter(
				this.syncSource.get(),
				this.cityRepository.get(),
				this.cityMapper.get(),
				this.elementMapper.get(),
				this.elementRepository.get(),
				this.cityStore.get(),
				this.syncTimeStore.get());
		// Injection happens after construction, so PresenterInjector receives a fully built
		// presenter with the tracker.
		PresenterInjector.inject(presenter,
				this.analyticsTracker.get());
		return presenter;
	}

	/**
	 * The parameter order matches the constructor, including cityMapper before elementMapper. No
	 * tracker is injected into a presenter built here.
	 */
	public static CitySynchroPresenter newCitySynchroPresenter(
			TopicSubscribeUseCase syncSource,
			GetStopsByCity cityRepository,
			CitySynchroMapper cityMapper,
			CitySynchroElementMapper elementMapper,
			RouteLoader elementRepository,
			GetStopByCity cityStore,
			SyncStateStore syncTimeStore) {
		return new CitySynchroPresenter(syncSource, cityRepository, cityMapper,
				elementMapper, elementRepository, cityStore, syncTimeStore);
	}
}
