/*
 * Drives importing a city's data. startSync fetches the city's import bundle, maps it into element
 * view models and shows those whose local version is not -1. syncCities then runs the import
 * through elementRepository. Each emitted ImportEntry becomes an updated element carrying the
 * first city's origin and code, the sync date is recorded, and fully loaded entries are logged.
 * refreshCity looks up the city's Route, calls syncSource with the city and region, and opens the
 * home screen. Each chain subscribes on io and observes on the Android main thread.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.exception.ImportCityElementException;
import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.cityimport.CityImportBundle;
import com.alnoria.android.transitfy.data.cityimport.ImportEntry;
import com.alnoria.android.transitfy.data.sync.SyncStateStore;
import com.alnoria.android.transitfy.usecase.TopicSubscribeUseCase;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStopByCity;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStopsByCity;
import com.alnoria.android.transitfy.domain.usecase.sync.RouteLoader;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.CitySynchroElementViewModel;
import com.alnoria.android.transitfy.ui.model.mapper.CitySynchroElementMapper;
import com.alnoria.android.transitfy.ui.model.mapper.CitySynchroMapper;
import com.alnoria.android.transitfy.ui.contract.CitySynchroContract;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CitySynchroPresenter extends NealPresenter<CitySynchroContract.View2> {
	private TopicSubscribeUseCase syncSource;
	private GetStopsByCity cityRepository;
	private CitySynchroElementMapper elementMapper;
	private CitySynchroMapper cityMapper;
	private RouteLoader elementRepository;
	private GetStopByCity cityStore;
	private SyncStateStore syncTimeStore;

	public CitySynchroPresenter(TopicSubscribeUseCase syncSource,
			GetStopsByCity cityRepository, CitySynchroMapper cityMapper,
			CitySynchroElementMapper elementMapper,
			RouteLoader elementRepository, GetStopByCity cityStore,
			SyncStateStore syncTimeStore) {
		this.syncSource = syncSource;
		this.cityRepository = cityRepository;
		this.elementMapper = elementMapper;
		this.cityMapper = cityMapper;
		this.elementRepository = elementRepository;
		this.cityStore = cityStore;
		this.syncTimeStore = syncTimeStore;
	}

	/**
	 * observeOn precedes map, so mapping and filtering run on the main thread. toList gathers all
	 * surviving elements, so the view gets a single list only after the stream completes.
	 */
	public void startSync(String city, String region) {
		checkViewAttached();
		getView().showLoading();
		addSubscription(cityRepository
				.execute(new GetStopsByCity.CityQuery(city, region))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(cityImportBundle -> mapSyncList(cityImportBundle))
				.flatMap(elements -> toSyncObservable(elements))
				.filter(element -> isValidElement(element))
				.toList().subscribe(elements -> showSyncResult(elements), throwable -> showSyncError(throwable)));
	}

	private List<CitySynchroElementViewModel> mapSyncList(CityImportBundle cityImportBundle) {
		return cityMapper.convert(cityImportBundle);
	}

	/**
	 * Flattens the mapped list so each element can be filtered on its own before toList gathers
	 * them again.
	 */
	private static Observable<CitySynchroElementViewModel> toSyncObservable(List<CitySynchroElementViewModel> elements) {
		return Observable.from(elements);
	}

	// Elements with a count of -1 are left out of the list.
	private static Boolean isValidElement(
			CitySynchroElementViewModel element) {
		// For example, elements with local versions 3, -1 and 0 keep the first and the last.
		return element.getLocalVersion() != -1;
	}

	private void showSyncResult(List<CitySynchroElementViewModel> elements) {
		getView().hideLoading();
		getView().showSynchroElements(elements);
	}

	/**
	 * After an error no element list reaches the view; loading is only hidden.
	 */
	private void showSyncError(Throwable throwable) {
		getDataManager().logException(throwable);
		getView().hideLoading();
	}

	/**
	 * onSyncStarted is called before the import begins. Each emitted ImportEntry produces its own
	 * view update, so progress arrives one element at a time.
	 */
	public void syncCities(final List<CitySynchroElementViewModel> cities) {
		checkViewAttached();
		getView().onSyncStarted();
		addSubscription(elementRepository.execute(cityMapper.toSynchroData(cities))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(entry -> buildSyncElement(cities, entry))
				.subscribe(element -> showSyncElement(element), throwable -> handleSyncError(cities, throwable)));
	}

	private CitySynchroElementViewModel buildSyncElement(
			List<CitySynchroElementViewModel> cities, ImportEntry element) {
		// The name and region come from the first element of cities, read from its origin and
		// code.
		String name = cities.get(0).getOrigin();
		String region = cities.get(0).getCode();
		CitySynchroElementViewModel viewModel = elementMapper
				.convert(element);
		if (cities.size() > 0) {
			viewModel.setCode(region);
			viewModel.setOrigin(name);
			// Analytics is logged only when the loaded count equals the total: 120 of 120 logs,
			// while 80 of 120 does not.
			if (element.getLoadedCount() == element.getTotalCount()) {
				getDataManager().logCitySync(name, region,
						element.getType().toString(),
						element.getLoadedCount());
			}
		}
		viewModel.setSynced(true);
		// The date is stored for every emitted entry, so it ends as the time the last entry was
		// processed.
		syncTimeStore.setLastSyncDate(name, region, new Date());
		return viewModel;
	}

	private void showSyncElement(CitySynchroElementViewModel element) {
		getView().updateSynchroElement(element);
	}

	private void handleSyncError(final List<CitySynchroElementViewModel> cities,
			Throwable throwable) {
		getDataManager().logException(throwable);
		// The throwable is cast to ImportCityElementException to recover the failing entry. Any
		// other throwable fails the cast, the catch logs that second exception too, and the view
		// gets no element.
		try {
			ImportCityElementException cityElementException = (ImportCityElementException) throwable;
			CitySynchroElementViewModel viewModel = elementMapper
					.convert(cityElementException.getEntry());
			if (cities.size() > 0) {
				viewModel.setCode(cities.get(0).getCode());
				viewModel.setOrigin(cities.get(0).getOrigin());
			}
			// The failed element is still marked synced and is shown through showSynchroElement
			// rather than updateSynchroElement.
			viewModel.setSynced(true);
			getView().showSynchroElement(viewModel);
		} catch (Exception e) {
			getDataManager().logException(e);
		}
	}

	/**
	 * Does not check the view. Both the next and completion callbacks call openHome, and
	 * errors are only logged.
	 */
	public void refreshCity(final String city, final String region) {
		// flatMap sits before subscribeOn, but subscribeOn applies to the whole upstream chain, so
		// the lookup and the refresh both start on io.
		addSubscription(cityStore
				.execute(new GetStopByCity.CityLookup(city, region))
				.flatMap(cityStop -> requestCityRefresh(city, region, cityStop))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(aVoid -> onSyncDone(aVoid), throwable -> showRefreshError(throwable),
						() -> onSyncComplete()));
	}

	/**
	 * TopicParams are built from the city and region given to refreshCity.
	 */
	private Observable<Void> requestCityRefresh(String city, String region, Route cityStop) {
		return syncSource.execute(new TopicSubscribeUseCase.TopicParams(city, region));
	}

	private void onSyncDone(Void aVoid) {
		getView().openHome();
	}

	private void showRefreshError(Throwable throwable) {
		getDataManager().logException(throwable);
	}

	/**
	 * Completion also opens home. A stream that emits once and then completes calls openHome
	 * twice, and an empty stream still calls it once.
	 */
	private void onSyncComplete() {
		getView().openHome();
	}
}
