/*
 * Shows the user's favourite bike stations as a vertical list that can be reordered by dragging,
 * trimmed by swiping and opened by tapping. Once the injected presenter is attached, it is asked
 * for the favourites and answers through showFavoriteBikeStations, which merges them into a
 * FastItemAdapter. showLoading and hideLoading drive the spinner of a refresh layout whose pull
 * gesture is off. A drag moves rows live and saves the whole order on drop, and a swipe hides the
 * row behind a confirm dialog. A tap records the row view so that showFavoriteBikeStation can
 * animate its number and name into the station screen.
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
import com.alnoria.android.transitfy.ui.activity.BikeStationActivity;
import com.alnoria.android.transitfy.ui.contract.FavoriteBikeStationsContract;
import com.alnoria.android.transitfy.ui.model.FavoriteBikeStationViewModel;
import com.alnoria.android.transitfy.ui.presenter.FavoriteBikeStationPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own drag and swipe listener, so the touch callback built in onViewCreated reports
 * back to itemTouchOnMove, itemTouchDropped and itemSwiped in this class.
 */
public class FavoriteBikeStationFragment extends BaseFragment implements com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback, com.mikepenz.fastadapter_extensions.swipe.SimpleSwipeCallback.ItemSwipeCallback,
		FavoriteBikeStationsContract.View2 {

	@BindView(R.id.rv_favorite_bike_stations)
	RecyclerView rvFavorites;
	@BindView(R.id.fab)
	FloatingActionButton fab;
	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout refreshLayout;
	@BindView(R.id.ly_empty_view)
	View lyEmptyView;

	@Inject
	FavoriteBikeStationPresenter presenter;

	/**
	 * Holds the rows and is created anew in every onViewCreated, so each method that touches it
	 * assumes the view already exists.
	 */
	private com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<FavoriteBikeStationViewModel> adapter;
	private com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback touchCallback;
	private ItemTouchHelper itemTouchHelper;
	/**
	 * Row view of the latest tap, null until a row is tapped; showFavoriteBikeStation searches it
	 * for the shared-element views.
	 */
	private View clickedView;

	@Override
	protected int getLayoutResId() {
		return R.layout.bike_favorite_fragment;
	}

	/**
	 * Kept public and argument-free so the framework can recreate the fragment; newInstance calls
	 * it as well.
	 */
	public FavoriteBikeStationFragment() {
		// required empty constructor.
	}

	/**
	 * Registers this fragment with the presenter as its view before the first request. Every
	 * presenter call in this class is preceded by the same attachView call.
	 */
	@Override
	protected void onPresentersAttached() {
		presenter.attachView(this);
		presenter.loadFavorites();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated( view, savedInstanceState);

		((BaseInjectActivity) getActivity()).setTitleRes(R.string.title_favorite_bike_stations);

		// Reset so that a row from an earlier view hierarchy is never used for a transition.
		clickedView = null;
		adapter = new com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<>();
		adapter.withSelectable(true);
		// Stores the tapped row before handing its model to the presenter, because the transition
		// built later needs that view; returning true marks the click as consumed.
		adapter.withOnClickListener((com.mikepenz.fastadapter.listeners.OnClickListener<FavoriteBikeStationViewModel>) (v, item, favoriteBusStopViewModel, position) -> {
			clickedView = v;
			presenter.attachView(FavoriteBikeStationFragment.this);
			presenter.openStation(favoriteBusStopViewModel);
			return true;
		});
		// The fragment is passed as both the drag and the swipe callback, the third argument is
		// null, and both swipe backgrounds are set to 0.
		touchCallback = new SelectableItemCallback( this, this, null).withBackgroundSwipeLeft(0).withBackgroundSwipeRight(0);
		itemTouchHelper = new ItemTouchHelper( touchCallback);

		rvFavorites.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
		rvFavorites.setAdapter(adapter);
		// Without this attach, no drag or swipe gesture reaches the callbacks below.
		itemTouchHelper.attachToRecyclerView(rvFavorites);

		// Pull-to-refresh is switched off, so the layout serves only as the spinner that
		// showLoading and hideLoading toggle.
		refreshLayout.setEnabled(false);
		refreshLayout.setColorSchemeResources(R.color.colorPrimary);

		// The add button leaves the choice of screen to the presenter instead of starting an
		// activity here.
		fab.setOnClickListener(v -> {
			presenter.attachView(FavoriteBikeStationFragment.this);
			presenter.showEmptyState();
		});
	}

	@Override
	public void showLoading() {
		// Hides the empty layout so it does not show under the spinner while data loads.
		lyEmptyView.setVisibility(View.GONE);
		refreshLayout.setRefreshing(true);
	}

	@Override
	public void hideLoading() {
		refreshLayout.setRefreshing(false);
	}

	@Override
	public boolean itemTouchOnMove(int fromPosition, int toPosition) {
		// Moves the row on each step of a drag so the list follows the finger; nothing is saved
		// until the drop.
		com.mikepenz.fastadapter_extensions.utilities.DragDropUtil.onMove(adapter.getItemAdapter(), fromPosition, toPosition);
		return true;
	}

	@Override
	public void itemTouchDropped(int fromPosition, int toPosition) {
		presenter.attachView(FavoriteBikeStationFragment.this);
		// Saves the full list in its new order once, when the finger lifts, instead of on every
		// move step.
		presenter.addFavorites(adapter.getAdapterItems());
	}

	@Override
	public void itemSwiped(int position, int direction) {
		// The swiped row is hidden and every row is locked before the dialog opens, so no other
		// drag or swipe can shift rows while both buttons still rely on position.
		final FavoriteBikeStationViewModel model = adapter.getAdapterItem(position);
		model.setHidden(true);
		setItemsEnabled(false);
		adapter.notifyAdapterItemChanged(position);

		// Back presses and outside taps cannot close the dialog, so one of the two buttons always
		// runs and restores the rows.
		new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
				.title(R.string.dialog_remove_favorite_bike_station_title)
				.content(model.getStationName())
				.cancelable(false)
				.positiveText(R.string.dialog_confirm)
				.negativeText(R.string.dialog_cancel)
				.onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
						presenter.attachView(FavoriteBikeStationFragment.this);
						// Deletes through the presenter, then drops the row; for example,
						// confirming with one row left makes the count 0 and shows the empty
						// layout.
						presenter.removeFavorite(model);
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
						// Cancel undoes only the hiding and the lock, and rebinding the row at
						// position makes it visible again.
						model.setHidden(false);
						setItemsEnabled(true);
						adapter.notifyAdapterItemChanged(position);
					}
				})
				.show();
	}

	/**
	 * Toggles selectable and enabled on every row together: false while a swipe dialog is open,
	 * true from either dialog button.
	 */
	private void setItemsEnabled(boolean enable) {
		for (FavoriteBikeStationViewModel model : adapter.getAdapterItems()) {
			model.setSelectable(enable).setEnabled(enable).withEnabled(enable);
		}
	}

	public static FavoriteBikeStationFragment newInstance(){
		return new FavoriteBikeStationFragment();
	}

	@Override
	public void showFavoriteBikeStations(List<FavoriteBikeStationViewModel> favoriteBikeStations) {
		// Merges the presenter's list into the rows. An empty adapter takes the list as given;
		// otherwise rows absent from the new list are removed and unseen entries appended, matched
		// by equals through contains.
		List<FavoriteBikeStationViewModel> models = adapter.getAdapterItems();
		if(models.size() == 0){
			adapter.set(favoriteBikeStations);
		}else{
			// Walks from the end so that removing a row cannot shift one still to be checked.
			for(int i=models.size()-1; i>=0; i--){
				FavoriteBikeStationViewModel model = models.get(i);
				if(!favoriteBikeStations.contains(model)){
					int position = adapter.getAdapterPosition(model);
					adapter.remove(position);
				}
			}

			// Rows already shown keep their place and new entries go to the end; for example, rows
			// [A, B, C] with list [C, B, D] lose A and gain D, giving [B, C, D].
			for(int i=0; i<favoriteBikeStations.size(); i++){
				FavoriteBikeStationViewModel model = favoriteBikeStations.get(i);
				if(!models.contains(model)){
					adapter.add(model);
				}
			}
		}
		lyEmptyView.setVisibility(models.size() == 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showEmptyFavoriteBikeStations() {
		// Opens the add-favourite screen with the constant 1 as its integer argument.
		Intent searchIntent = AdderFavoriteActivity.createIntent(getActivity(), 1);
		startActivity(searchIntent);
	}

	@Override
	public void showFavoriteBikeStation(FavoriteBikeStationViewModel station) {
		Intent intent = BikeStationActivity.createIntent(getActivity(), station.getStationName(),
				station.getStationNumber(), station.getStationId(), station.getLatitude(), station.getLongitude(), station.getColor(), true);

		// Both views are looked up inside the tapped row, so clickedView must hold the row whose
		// model the presenter passed back.
		View number = clickedView.findViewById(R.id.bike_station_number);
		View name = clickedView.findViewById(R.id.bike_station_name);

		// Each pair reuses the view's own transition name as its shared-element name.
		Pair<View, String> numberPair = Pair.create(number, ViewCompat.getTransitionName(number));
		Pair<View, String> namePair = Pair.create(name, ViewCompat.getTransitionName(name));

		// Builds the scene transition from the two pairs, so the number and name animate into
		// views of the new screen that carry the same transition names.
		ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), numberPair, namePair);

		startActivity(intent, options.toBundle());
	}

}
