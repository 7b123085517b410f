/*
 * Lists, adds and removes favourite bike stations. Each action reads the current Route from
 * stationRepository on the computation scheduler, then calls a use case with the route's origin
 * and code. stationSource supplies the list, addUseCase stores VehicleInfo entries with a key and
 * an order, and removeUseCase takes one station id. Results are converted with stationMapper where
 * needed and handled on the Android main thread. Errors are logged and hide loading.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.usecase.data.FetchEntityListWithCacheUseCase;
import com.alnoria.android.transitfy.usecase.data.FetchStopsUseCase;
import com.alnoria.android.transitfy.usecase.data.SyncEntityUseCase;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.FavoriteBikeStationViewModel;
import com.alnoria.android.transitfy.ui.model.mapper.FavoriteBikeStationMapper;
import com.alnoria.android.transitfy.ui.contract.FavoriteBikeStationsContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteBikeStationPresenter extends
		NealPresenter<FavoriteBikeStationsContract.View2> {
	private GetStop stationRepository;
	private FetchStopsUseCase stationSource;
	private SyncEntityUseCase removeUseCase;
	private FetchEntityListWithCacheUseCase addUseCase;
	private FavoriteBikeStationMapper stationMapper;

	/**
	 * The getStations argument is stored in stationSource.
	 */
	public FavoriteBikeStationPresenter(GetStop stationRepository,
			FetchStopsUseCase getStations, SyncEntityUseCase removeUseCase,
			FetchEntityListWithCacheUseCase addUseCase,
			FavoriteBikeStationMapper stationMapper) {
		this.stationRepository = stationRepository;
		this.stationSource = getStations;
		this.removeUseCase = removeUseCase;
		this.addUseCase = addUseCase;
		this.stationMapper = stationMapper;
	}

	/**
	 * Loading is shown before the request, and both outcomes hide it.
	 */
	public void loadFavorites() {
		checkViewAttached();
		getView().showLoading();
		// map comes before observeOn, so mapFavorites runs on the computation thread.
		addSubscription(stationRepository.executeNow().subscribeOn(Schedulers.computation())
				.flatMap(route -> requestStops(route))
				.map(vehicleInfos -> mapFavorites(vehicleInfos))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(favorites -> showFavorites(favorites), throwable -> showLoadError(throwable)));
	}

	private Observable<List<VehicleInfo>> requestStops(Route route) {
		return stationSource.execute(new FetchStopsUseCase.FetchStopsParams(
				route.getOrigin(), route.getCode()));
	}

	public void openStation(FavoriteBikeStationViewModel model) {
		checkViewAttached();
		getView().showFavoriteBikeStation(model);
	}

	/**
	 * showLoading is not called here, yet both outcomes call hideLoading.
	 */
	public void addFavorites(final List<FavoriteBikeStationViewModel> highlighted) {
		checkViewAttached();
		addSubscription(stationRepository.executeNow().subscribeOn(Schedulers.computation())
				.flatMap(route -> requestAddFavorites(highlighted, route))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(favorites -> onFavoritesAdded(favorites), throwable -> showAddError(throwable)));
	}

	// Stores the stations in their current list order.
	private Observable<List<VehicleInfo>> requestAddFavorites(List<FavoriteBikeStationViewModel> highlighted,
													   Route route) {
		// Each VehicleInfo gets only the station id as its key and its list position as its order.
		List<VehicleInfo> infos = new ArrayList<>();
		for (int i = 0; i < highlighted.size(); i++) {
			FavoriteBikeStationViewModel viewModel = highlighted.get(i);
			VehicleInfo info = new VehicleInfo();
			info.setKey(viewModel.getStationId());
			// The list position becomes the order: stations A, B, C get 0, 1, 2. An empty list
			// sends an empty infos list.
			info.setOrder(i);
			infos.add(info);
		}
		return addUseCase.execute(new FetchEntityListWithCacheUseCase.FetchWithCacheParams(
				route.getOrigin(), route.getCode(), infos));
	}

	/**
	 * Success only hides loading; the returned list is not passed to the view.
	 */
	private void onFavoritesAdded(List<VehicleInfo> infos) {
		getView().hideLoading();
	}

	private void showAddError(Throwable throwable) {
		getDataManager().logException(throwable);
		getView().hideLoading();
	}

	public void removeFavorite(final FavoriteBikeStationViewModel station) {
		checkViewAttached();
		// Conversion of the removed VehicleInfo happens before observeOn, so it runs off the main
		// thread.
		addSubscription(stationRepository.executeNow().subscribeOn(Schedulers.computation())
				.flatMap(route -> requestRemoveFavorite(station, route))
				.map(vehicleInfo -> mapFavorite(vehicleInfo))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(model -> onFavoriteRemoved(model), throwable -> showRemoveError(throwable)));
	}

	/**
	 * Only the view model's station id is sent, along with the route's origin and code.
	 */
	private Observable<VehicleInfo> requestRemoveFavorite(FavoriteBikeStationViewModel station, Route route) {
		return removeUseCase.execute(new SyncEntityUseCase.SyncEntityParams(
				route.getOrigin(), route.getCode(), station.getStationId()));
	}

	private FavoriteBikeStationViewModel mapFavorite(VehicleInfo vehicleInfo) {
		return stationMapper.convert(vehicleInfo);
	}

	/**
	 * The deletion is logged with the id from the VehicleInfo returned by removeUseCase. Here the
	 * view is only told to hide loading.
	 */
	private void onFavoriteRemoved(FavoriteBikeStationViewModel model) {
		getDataManager().logFavoriteBikeStationDeleted(model.getStationId());
		getView().hideLoading();
	}

	private void showRemoveError(Throwable throwable) {
		getDataManager().logException(throwable);
		getView().hideLoading();
	}

	private void showFavorites(List<FavoriteBikeStationViewModel> favorites) {
		getView().hideLoading();
		getView().showFavoriteBikeStations(favorites);
	}

	/**
	 * This is the list overload of stationMapper.convert; mapFavorite uses the single-item one.
	 */
	private List<FavoriteBikeStationViewModel> mapFavorites(List<VehicleInfo> favorites) {
		return stationMapper.convert(favorites);
	}

	private void showLoadError(Throwable throwable) {
		getDataManager().logException(throwable);
		getView().hideLoading();
	}

	/**
	 * Not reached from loadFavorites; the view's empty state appears only when a caller invokes
	 * this, and the view must be attached.
	 */
	public void showEmptyState() {
		checkViewAttached();
		getView().showEmptyFavoriteBikeStations();
	}
}
