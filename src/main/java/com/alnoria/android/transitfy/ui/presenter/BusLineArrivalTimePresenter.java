/*
 * Loads bus arrival estimates for one stop code and gives them to the view as sorted view models.
 * loadArrivalTimes takes the current Route from stopRepository. requestArrivalTimes then looks up
 * the stop's Step, fetches its arrivals through arrivalUseCase and zips them with the Journey list
 * from lineUseCase. mergeArrivalTimes joins the two lists by line number. Work starts on the
 * computation scheduler and results land on the Android main thread, where showArrivalTimes or
 * showArrivalError ends the loading state.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.model.journey.Journey;
import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.usecase2.ArrivalsUseCase;
import com.alnoria.android.transitfy.usecase2.RouteListUseCase;
import com.alnoria.android.transitfy.usecase2.StopLookupUseCase;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.BusLineArrivalTimeViewModel;
import com.alnoria.android.transitfy.ui.model.mapper.BusLineArrivalTimeMapper;
import com.alnoria.android.transitfy.ui.model.mapper.BusLineMapper;
import com.alnoria.android.transitfy.ui.contract.BusArrivalsContract;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BusLineArrivalTimePresenter extends
		NealPresenter<BusArrivalsContract.View2> {
	private GetStop stopRepository;
	private StopLookupUseCase stopSource;
	private RouteListUseCase arrivalUseCase;
	private ArrivalsUseCase lineUseCase;
	private BusLineArrivalTimeMapper arrivalMapper;
	private BusLineMapper lineMapper;

	public BusLineArrivalTimePresenter(GetStop stopRepository,
			StopLookupUseCase stopSource, RouteListUseCase arrivalUseCase,
			ArrivalsUseCase lineUseCase, BusLineArrivalTimeMapper arrivalMapper,
			BusLineMapper lineMapper) {
		this.stopRepository = stopRepository;
		this.stopSource = stopSource;
		this.arrivalUseCase = arrivalUseCase;
		this.lineUseCase = lineUseCase;
		this.arrivalMapper = arrivalMapper;
		this.lineMapper = lineMapper;
	}

	/**
	 * checkViewAttached runs first, so a view must be attached. Loading is shown before the chain
	 * starts, and both the success path and the error path hide it.
	 */
	public void loadArrivalTimes(final String code) {
		checkViewAttached();
		getView().showLoading();
		addSubscription(stopRepository.executeNow()
				.subscribeOn(Schedulers.computation())
				.flatMap(route -> requestArrivalTimes(code, route)).observeOn(AndroidSchedulers.mainThread())
				.subscribe(arrivalTimes -> showArrivalTimes(arrivalTimes), throwable -> showArrivalError(throwable)));
	}

	private Observable<List<BusLineArrivalTimeViewModel>> requestArrivalTimes(String code, Route route) {
		// zipWith pairs each arrivals list with a Journey list from lineUseCase, and both requests
		// use route origin, route code and the given stop code. Zip emits only as many items as
		// the shorter side, so one emission from each side gives one merged list.
		return stopSource.execute(new StopLookupUseCase.Params(route.getOrigin(), route.getCode(), code))
				.flatMap(step -> requestLineArrivals(route, step))
				.zipWith(lineUseCase.execute(new ArrivalsUseCase.Params(route.getOrigin(), route.getCode(), code)),
						(first, second) -> mergeArrivalTimes(first, second));
	}

	/**
	 * Logs the estimation with the step's code prefix, suffix, agency id and stop code before
	 * sending the request. The request asks arrivalUseCase for that agency and stop within the
	 * route. The result list type is raw, so mergeArrivalTimes receives it untyped.
	 */
	private Observable<? extends List> requestLineArrivals(Route route, Step step) {
		getDataManager().logBusStopEstimation(step.getCodePrefix(), step.getCodeSuffix(),
				step.getAgencyId(), step.getStopCode());
		return arrivalUseCase.execute(new RouteListUseCase.Params(
				route.getOrigin(), route.getCode(), step.getAgencyId(), step.getStopCode()));
	}

	// Attaches the matching bus line to each arrival time, then sorts the result.
	private List<BusLineArrivalTimeViewModel> mergeArrivalTimes(List first, List<Journey> second) {
		// Each arrival takes the first Journey whose subtitle equals its line number, and arrivals
		// with no match are left unchanged. For example, arrival line "12" against journeys
		// subtitled "7", "12", "12" gets the first "12".
		List<BusLineArrivalTimeViewModel> list = arrivalMapper.convert(first);
		for (int i = 0; i < list.size(); i++) {
			BusLineArrivalTimeViewModel model = list.get(i);
			for (int j = 0; j < second.size(); j++) {
				if (model.getLineNumber().equals(second.get(j).getSubtitle())) {
					model.setLine(lineMapper.convert(second.get(j)));
					break;
				}
			}
		}
		// Sorting uses the view model's natural ordering, so BusLineArrivalTimeViewModel must be
		// Comparable. The sort runs after the lines are attached.
		Collections.sort(list);
		return list;
	}

	private void showArrivalTimes(List<BusLineArrivalTimeViewModel> arrivalTimes) {
		getView().hideLoading();
		getView().showBusArrivals(arrivalTimes);
	}

	/**
	 * On failure the exception is logged and the view ends in its empty-arrivals state.
	 */
	private void showArrivalError(Throwable throwable) {
		getDataManager().logException(throwable);
		getView().hideLoading();
		getView().showEmptyBusArrivals();
	}
}
