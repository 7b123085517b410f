/*
 * Displays the user's favourite subway stations, which the user can reorder by dragging, remove by
 * swiping and open by tapping. Attaching the presenter triggers a refresh, whose result arrives in
 * showFavoriteSubwayStations and is merged into a FastItemAdapter, while showLoading and
 * hideLoading toggle a spinner. Dropping a dragged row sends the full order to saveFavorites. A
 * swipe locks every row until a dialog either confirms deleteFavorite or cancels. A tap keeps the
 * row view so that showFavoriteSubwayStation can animate its code and name into the station
 * screen.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.SelectableItemCallback;
import com.alnoria.android.transitfy.ui.activity.AdderFavoriteActivity;
import com.alnoria.android.transitfy.ui.activity.BaseInjectActivity;
import com.alnoria.android.transitfy.ui.activity.SubwayStationActivity;
import com.alnoria.android.transitfy.ui.contract.FavoriteSubwayStationsContract;
import com.alnoria.android.transitfy.ui.model.subway.FavoriteSubwayStationViewModel;
import com.alnoria.android.transitfy.ui.presenter.FavoriteSubwayStationPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * Serves as its own drag and swipe listener for the callback created in onViewCreated.
 */
public class FavoriteSubwayStationFragment extends BaseFragment implements com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback, com.mikepenz.fastadapter_extensions.swipe.SimpleSwipeCallback.ItemSwipeCallback,
		FavoriteSubwayStationsContract.View2 {

	@BindView(R.id.rv_favorite_subway_stations)
	RecyclerView rvFavoriteStations;
	@BindView(R.id.fab)
	FloatingActionButton fab;
	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout refreshLayout;
	@BindView(R.id.root_layout)
	View rootLayout;
	@BindView(R.id.ly_empty_view)
	View lyEmptyView;

	@Inject
	FavoriteSubwayStationPresenter presenter;

	/**
	 * Created in every onViewCreated; the methods below rely on it being there.
	 */
	private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<FavoriteSubwayStationViewModel> adapter;
	private com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback touchCallback;
	private ItemTouchHelper itemTouchHelper;
	/**
	 * Row view of the last tap, null until one happens; read by showFavoriteSubwayStation.
	 */
	private View clickedView;

	@Override
	protected int getLayoutResId() {
		return R.layout.subway_favorite_fragment;
	}

	/**
	 * Must stay public and argument-free so the framework can recreate the fragment.
	 */
	public FavoriteSubwayStationFragment() {
		// required empty constructor.
	}

	@Override
	protected void onPresentersAttached() {
		// Attaches this fragment before asking for a refresh, so the results have a view to arrive
		// at; later presenter calls re-attach the same way.
		presenter.attachView(this);
		presenter.refresh();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated( view, savedInstanceState);

		((BaseInjectActivity) getActivity()).setTitleRes(R.string.title_favorite_subway_stations);

		// Dropped so that a row from a previous view hierarchy never feeds a transition.
		this.clickedView = null;
		adapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
		adapter.withSelectable(true);
		// Saves the tapped row before asking the presenter to open its station, since the later
		// transition needs that view; true consumes the click.
		adapter.withOnClickListener((com.mikepenz.fastadapter.listeners.OnClickListener<FavoriteSubwayStationViewModel>) (v, item, favoriteSubwayStationViewModel, position) -> {
			clickedView = v;
			presenter.attachView(FavoriteSubwayStationFragment.this);
			presenter.openStation(favoriteSubwayStationViewModel);
			return true;
		});
		// Passes this fragment as drag and swipe callback with a null third argument and both
		// swipe backgrounds set to 0.
		touchCallback = new SelectableItemCallback( this, this, null).withBackgroundSwipeLeft(0).withBackgroundSwipeRight(0);
		itemTouchHelper = new ItemTouchHelper( touchCallback);

		rvFavoriteStations.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		rvFavoriteStations.setAdapter(adapter);
		// Gestures reach the callbacks only once this helper is attached.
		itemTouchHelper.attachToRecyclerView(rvFavoriteStations);

		// Pull-to-refresh is off; the layout acts only as the loading spinner.
		refreshLayout.setEnabled(false);
		refreshLayout.setColorSchemeResources(R.color.colorPrimary);

		// The add button leaves the next step to the presenter.
		fab.setOnClickListener(v -> {
			presenter.attachView(FavoriteSubwayStationFragment.this);
			presenter.showEmptyState();
		});
	}

	public static FavoriteSubwayStationFragment newInstance(){
		return new FavoriteSubwayStationFragment();
	}

	@Override
	public void showFavoriteSubwayStations(List<FavoriteSubwayStationViewModel> favoriteSubwayStations) {

		// Merges the stations into the rows. An empty adapter takes the whole list; otherwise rows
		// not in the list are removed and unseen stations appended, compared by equals through
		// contains.
		List<FavoriteSubwayStationViewModel> models = adapter.getAdapterItems();
		if(models.size() == 0){
			adapter.set(favoriteSubwayStations);
		}else{
			// Iterates backwards so that a removal cannot move an entry still to be checked.
			for(int i=models.size()-1; i>=0; i--){
				FavoriteSubwayStationViewModel model = models.get(i);
				if(!favoriteSubwayStations.contains(model)){
					int position = adapter.getAdapterPosition(model);
					adapter.remove(position);
				}
			}

			// Kept rows stay in place and new stations go last; for example, rows [X, Y] with list
			// [Z, X] become [X, Z].
			for(int i = 0; i< favoriteSubwayStations.size(); i++){
				FavoriteSubwayStationViewModel model = favoriteSubwayStations.get(i);
				if(!models.contains(model)){
					adapter.add(model);
				}
			}
		}
		lyEmptyView.setVisibility(models.size() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showEmptyFavoriteSubwayStations() {
		// Opens the add-favourite screen with the constant 2 as its integer argument.
		Intent intent = AdderFavoriteActivity.createIntent(getActivity(), 2);
		startActivity(intent);
	}

	@Override
	public void showFavoriteSubwayStation(FavoriteSubwayStationViewModel station) {
		Intent intent = SubwayStationActivity.createIntent(getActivity(), station.getStationKey(),
				station.getStationName(), station.getCode(), station.getLatitude(), station.getLongitude(), station.getColor());

		// Both views come from the tapped row, so clickedView must match the station the presenter
		// returned.
		View code = clickedView.findViewById(R.id.subway_station_code);
		View name = clickedView.findViewById(R.id.subway_station_name);

		Pair<View, String> codePair = Pair.create(code, ViewCompat.getTransitionName(code));
		Pair<View, String> namePair = Pair.create(name, ViewCompat.getTransitionName(name));

		// Code and name animate into views of the station screen that share their transition
		// names.
		ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), codePair, namePair);
		startActivity(intent, options.toBundle());
	}

	@Override
	public void showLoading() {
		// Hides the empty layout so it does not appear under the spinner.
		lyEmptyView.setVisibility(View.GONE);
		refreshLayout.setRefreshing(true);
	}

	@Override
	public void hideLoading() {
		refreshLayout.setRefreshing(false);
	}

	@Override
	public boolean itemTouchOnMove(int fromPosition, int toPosition) {
		// Moves the row with each drag step; persistence waits for the drop.
		com.mikepenz.fastadapter_extensions.utilities.DragDropUtil.onMove(adapter.getItemAdapter(), fromPosition, toPosition);
		return true;
	}

	@Override
	public void itemTouchDropped(int fromPosition, int toPosition) {
		presenter.attachView(FavoriteSubwayStationFragment.this);
		// Saves the whole new order once, on release.
		presenter.saveFavorites(adapter.getAdapterItems());
	}

	@Override
	public void itemSwiped(int position, int direction) {
		// Hides the row and locks every row before the dialog opens, so position still matches
		// this station when a button runs.
		final FavoriteSubwayStationViewModel model = adapter.getAdapterItem(position);
		model.setHidden(true);
		setItemsEnabled(false);
		adapter.notifyAdapterItemChanged(position);

		// Because the dialog is not cancelable, one of its buttons always runs and unlocks the
		// rows.
		new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
				.title(R.string.dialog_remove_favorite_subway_station_title)
				.content(model.getStationName())
				.cancelable(false)
				.positiveText(R.string.dialog_confirm)
				.negativeText(R.string.dialog_cancel)
				.onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {

						presenter.attachView(FavoriteSubwayStationFragment.this);
						// Deletes through the presenter, removes the row, and shows the empty
						// layout if none remain, as when the only station is confirmed.
						presenter.deleteFavorite(model);
						adapter.remove(position);
						lyEmptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
						model.setHidden(false);
						setItemsEnabled(true);
						dialog.dismiss();
					}
				})
				.onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
						// Cancel reverses the hiding and the lock; rebinding position brings the
						// row back.
						model.setHidden(false);
						setItemsEnabled(true);
						adapter.notifyAdapterItemChanged(position);
					}
				})
				.show();
	}

	/**
	 * Sets draggable, swipeable and enabled together on every row: false while a swipe dialog is
	 * open, true after either button.
	 */
	private void setItemsEnabled(boolean enable) {
		for (FavoriteSubwayStationViewModel model : adapter.getAdapterItems()) {
			model.setDraggable(enable).setSwipeable(enable).withEnabled(enable);
		}
	}

}
