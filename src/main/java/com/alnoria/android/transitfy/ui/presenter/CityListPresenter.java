/*
 * Loads every city through cityRepository on the io scheduler, converts the result with cityMapper
 * and shows it sorted by name. Selecting a city logs the city's code and country code, then opens
 * it on the view.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.domain.usecase.sync.GetAllStops;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.CityViewModel;
import com.alnoria.android.transitfy.ui.model.mapper.CityMapper;
import com.alnoria.android.transitfy.ui.contract.CitiesContract;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityListPresenter extends NealPresenter<CitiesContract.View2> {
	private GetAllStops cityRepository;

	private CityMapper cityMapper;

	public CityListPresenter(GetAllStops cityRepository,
			CityMapper cityMapper) {
		this.cityRepository = cityRepository;
		this.cityMapper = cityMapper;
	}

	public void loadCities() {
		checkViewAttached();
		getView().showLoading();
		// observeOn comes before map, so the conversion and sorting in sortCities run on the main
		// thread.
		addSubscription(cityRepository.executeNow().subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(cities -> sortCities(cities))
				.subscribe(cities -> showCities(cities), throwable -> showLoadError(throwable)));
	}

	private List<CityViewModel> sortCities(List cities) {
		List<CityViewModel> viewModels = cityMapper.convert(cities);
		// Sorting uses String.compareTo on names, so it is case-sensitive: "Zurich" sorts before
		// "amsterdam". A null name throws. Collections.sort is stable, so equal names keep the
		// mapper's order.
		Collections.sort(viewModels, new Comparator<CityViewModel>() {
			@Override
			public int compare(CityViewModel lhs, CityViewModel rhs) {
				return lhs.getName().compareTo(rhs.getName());
			}
		});
		return viewModels;
	}

	private void showCities(List<CityViewModel> cities) {
		getView().hideLoading();
		getView().showCities(cities);
	}

	/**
	 * On failure the exception is logged, loading is hidden and showError is called on the
	 * view.
	 */
	private void showLoadError(Throwable throwable) {
		getDataManager().logException(throwable);
		getView().hideLoading();
		getView().showError();
	}

	/**
	 * The analytics call receives the city's code and country code before the view is asked to
	 * show the city.
	 */
	public void selectCity(CityViewModel city) {
		checkViewAttached();
		getDataManager().logCitySelected(city.getCode(),
				city.getCountryCode());
		getView().showCity(city);
	}
}
