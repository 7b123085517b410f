/*
 * Shows one bus stop and manages it as a favourite. Each action first takes the current Route from
 * stopRepository on the computation scheduler. It then calls a use case with the route's origin
 * and code plus the stop code, converts the returned Step through stopMapper into a
 * BusStopViewModel, and delivers it on the Android main thread. loadStop searches for the stop,
 * saveFavoriteStop stores a name and colour, and removeFavoriteStop goes through
 * stopFavoriteUseCase. Each success logs an analytics event, and each error is logged and hides
 * loading.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.usecase2.StopLookupUseCase;
import com.alnoria.android.transitfy.usecase2.TripDetailsUseCase;
import com.alnoria.android.transitfy.usecase2.TripStopUseCase;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;
import com.alnoria.android.transitfy.ui.model.mapper.BusStopMapper;
import com.alnoria.android.transitfy.ui.contract.BusStopContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusStopPresenter2 extends NealPresenter<BusStopContract.View2> {
	private GetStop stopRepository;
	private StopLookupUseCase stopSearchUseCase;
	private TripDetailsUseCase stopFavoriteUseCase;
	private TripStopUseCase stopUpdateUseCase;
	private BusStopMapper stopMapper;

	public BusStopPresenter2(GetStop stopRepository,
			StopLookupUseCase stopSearchUseCase,
			TripDetailsUseCase stopFavoriteUseCase,
			TripStopUseCase stopUpdateUseCase, BusStopMapper stopMapper) {
		this.stopRepository = stopRepository;
		this.stopSearchUseCase = stopSearchUseCase;
		this.stopFavoriteUseCase = stopFavoriteUseCase;
		this.stopUpdateUseCase = stopUpdateUseCase;
		this.stopMapper = stopMapper;
	}

	/**
	 * loadStop does not call showLoading itself, yet both success and error call hideLoading. map
	 * comes before observeOn, so mapStop runs on the computation thread.
	 */
	public void loadStop(final String code) {
		checkViewAttached();
		addSubscription(stopRepository.executeNow()
				.subscribeOn(Schedulers.computation())
				.flatMap(route -> requestStopSearch(code, route))
				.map(step -> mapStop(step))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(model -> showStops(model), throwable -> showSearchError(throwable)));
	}

	/**
	 * Params order is origin, route code, then the stop code passed to loadStop.
	 */
	private Observable<Step> requestStopSearch(String code, Route route) {
		return stopSearchUseCase.execute(new StopLookupUseCase.Params(
				route.getOrigin(), route.getCode(), code));
	}

	private BusStopViewModel mapStop(Step step) {
		return stopMapper.convert(step);
	}

	/**
	 * The view event is logged with the mapped model's code before the view is updated.
	 */
	private void showStops(BusStopViewModel position) {
		getDataManager().logBusStopView(position.getCode());
		getView().hideLoading();
		getView().showBusStop(position);
	}

	/**
	 * After an error the view receives no stop; only loading is hidden.
	 */
	private void showSearchError(Throwable throwable) {
		getDataManager().logException(throwable);
		getView().hideLoading();
	}

	/**
	 * Only opens the save dialog; the save itself happens later through saveFavoriteStop with the
	 * chosen colour and name.
	 */
	public void selectStop(BusStopViewModel stop) {
		checkViewAttached();
		getView().showSaveFavoriteDialog(stop);
	}

	/**
	 * There is no checkViewAttached call here. map runs after observeOn, so mapRemovedStop
	 * converts the Step on the main thread.
	 */
	public void removeFavoriteStop(final BusStopViewModel stop) {
		addSubscription(stopRepository.executeNow()
				.subscribeOn(Schedulers.computation())
				.flatMap(route -> requestFavoriteRemoval(stop, route))
				.observeOn(AndroidSchedulers.mainThread())
				.map(step -> mapRemovedStop(step))
				.subscribe(model -> showFavoriteRemoved(model), throwable -> showFavoriteError(throwable)));
	}

	/**
	 * Params are origin, route code, then the stop code taken from the view model.
	 */
	private Observable<Step> requestFavoriteRemoval(BusStopViewModel stop, Route route) {
		return stopFavoriteUseCase
				.execute(new TripDetailsUseCase.Params(route.getOrigin(),
						route.getCode(), stop.getCode()));
	}

	private BusStopViewModel mapRemovedStop(Step step) {
		return stopMapper.convert(step);
	}

	/**
	 * The deletion is logged with the code of the Step returned by the use case, after mapping.
	 */
	private void showFavoriteRemoved(BusStopViewModel stop) {
		getDataManager().logFavoriteBusStopDeleted(stop.getCode());
		getView().hideLoading();
		getView().removeBusStopFromFavorites(stop);
	}

	private void showFavoriteError(Throwable throwable) {
		getDataManager().logException(throwable);
		getView().hideLoading();
	}

	/**
	 * Callers pass colour before name, while requestFavoriteSave takes name before colour; the
	 * lambda reorders them to fit.
	 */
	public void saveFavoriteStop(final BusStopViewModel model,
			final String color, final String name) {
		checkViewAttached();
		addSubscription(stopRepository.executeNow()
				.subscribeOn(Schedulers.computation())
				.flatMap(route -> requestFavoriteSave(model, name, color,
						route))
				.map(step -> mapUpdatedStop(step)).observeOn(AndroidSchedulers.mainThread())
				.subscribe(updated -> showUpdated(updated), throwable -> showUpdateError(throwable)));
	}

	/**
	 * Params order is origin, route code, stop code, name, colour.
	 */
	private Observable<Step> requestFavoriteSave(BusStopViewModel model, String name, String color, Route route) {
		return stopUpdateUseCase.execute(new TripStopUseCase.Params(route.getOrigin(), route.getCode(), model.getCode(), name, color));
	}

	private BusStopViewModel mapUpdatedStop(Step step) {
		return stopMapper.convert(step);
	}

	/**
	 * Success logs the save with the returned stop's code and hands the updated model back to the
	 * view.
	 */
	private void showUpdated(BusStopViewModel model) {
		getDataManager().logFavoriteBusStopSaved(model.getCode());
		getView().hideLoading();
		getView().showFavoriteSaved(model);
	}

	private void showUpdateError(Throwable throwable) {
		getDataManager().logException(throwable);
		getView().hideLoading();
	}
}
