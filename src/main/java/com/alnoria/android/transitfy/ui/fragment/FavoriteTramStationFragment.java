/*
 * Lists the user's favorite tram stations and sends every user action to the presenter, which
 * calls back into the View2 methods here. Loading starts in onPresentersAttached, and the result
 * arrives in showFavoriteTramStations, which merges the new list into the adapter. Tapping a row
 * opens the station screen with a shared-element transition, the button opens the adder screen,
 * dragging reorders rows and saves the order on drop, and swiping asks for confirmation before
 * removing a row. Each presenter call here is preceded by attachView(this), and contentView and
 * the adapter's item list are the state these callbacks share.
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
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.SelectableItemCallback;
import com.alnoria.android.transitfy.ui.activity.AdderFavoriteActivity;
import com.alnoria.android.transitfy.ui.activity.BaseInjectActivity;
import com.alnoria.android.transitfy.ui.activity.TramStationActivity;
import com.alnoria.android.transitfy.ui.contract.FavoriteTramStationsContract;
import com.alnoria.android.transitfy.ui.presenter.FavoriteTramStationsPresenter;
import com.alnoria.android.transitfy.ui.model.tram.FavoriteTramStationViewModel;

import java.util.List;

public class FavoriteTramStationFragment extends BaseFragment implements com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback, com.mikepenz.fastadapter_extensions.swipe.SimpleSwipeCallback.ItemSwipeCallback, FavoriteTramStationsContract.View2 {

    /**
     * FavoriteTramStationFragment_ViewBinding assigns these five views and its unbind nulls them,
     * so they are valid only while the layout is bound.
     */
    @BindView(R.id.rv_favorite_tram_stations)
    RecyclerView rvFavoriteStations;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.root_layout)
    View rootLayout;
    @BindView(R.id.ly_empty_view)
    View lyEmptyView;


    // Item view that was last clicked, used for the shared element transition
    private View contentView;

    /**
     * Its item list is both what is shown and what saveFavoriteOrder persists after a drag.
     */
    private FastItemAdapter<FavoriteTramStationViewModel> adapter;

    private ItemTouchHelper itemTouchHelper;
    private com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback touchHelperCallback;

    /**
     * Receives every user action, and this class calls attachView(this) before each call on it.
     */
    FavoriteTramStationsPresenter presenter;

    public static FavoriteTramStationFragment newInstance() {
        return new FavoriteTramStationFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tram_favorite_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseInjectActivity) getActivity()).setTitleRes(R.string.title_favorite_tram_stations);
        // Cleared because any row remembered from an earlier layout no longer exists.
        contentView = null;

        adapter = new FastItemAdapter<>();
        adapter.withSelectable(true);
        adapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<FavoriteTramStationViewModel>() {
            @Override
            public boolean onClick(View view, IAdapter<FavoriteTramStationViewModel> adapter, FavoriteTramStationViewModel item, int position) {
                // The row is remembered so showFavoriteTramStation can find its code and name
                // views for the transition, and returning true marks the click as handled.
                contentView = view;
                presenter.attachView(FavoriteTramStationFragment.this);
                presenter.showFavoriteTramStation(item);
                return true;
            }
        });

        // This fragment is passed as the first two arguments, matching its roles as
        // ItemTouchCallback and ItemSwipeCallback.
        touchHelperCallback = new SelectableItemCallback(this, this, null).withBackgroundSwipeLeft(0).withBackgroundSwipeRight(0);
        itemTouchHelper = new ItemTouchHelper(touchHelperCallback);

        rvFavoriteStations.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvFavoriteStations.setAdapter(adapter);

        itemTouchHelper.attachToRecyclerView(rvFavoriteStations);

        // Pull-to-refresh is off, so the spinner is driven only by showLoading and hideLoading.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.attachView(FavoriteTramStationFragment.this);
                presenter.showEmptyState();
            }
        });
    }

    @Override
    protected void onPresentersAttached() {
        presenter.attachView(this);
        // Starts the initial load, and the result arrives in showFavoriteTramStations.
        presenter.loadFavoriteTramStations();
    }

    @Override
    public void showFavoriteTramStations(List<FavoriteTramStationViewModel> favoriteTramStations) {

        List<FavoriteTramStationViewModel> adapterList = adapter.getAdapterItems();
        // On the first load the list is set as a whole, while later loads are merged so rows
        // already shown keep their place.
        if (adapterList.size() == 0) {
            adapter.set(favoriteTramStations);
        } else {
            // Remove stations that are no longer favorites
            for (int i = 0; i < adapterList.size(); i++) {
                FavoriteTramStationViewModel model = adapterList.get(i);
                // Membership is tested with the view model's equals, which decides when two
                // stations count as the same.
                if (!favoriteTramStations.contains(model)) {
                    int position = adapter.getAdapterPosition(model);
                    adapter.remove(position);
                    // Re-examines index i, because after a removal the next item moves down into
                    // it when adapterList tracks the adapter. Example: shown [A, B, C] and new [B,
                    // D]: A is removed and i returns to 0, B stays, and C is removed; the second
                    // loop then appends D, giving [B, D].
                    i--;
                }
            }

            // Add newly favorited stations
            for (int i = 0; i < favoriteTramStations.size(); i++) {
                FavoriteTramStationViewModel model = favoriteTramStations.get(i);
                if (!adapterList.contains(model)) {
                    // New favorites are appended at the end, whatever their index in the incoming
                    // list.
                    adapter.add(model);
                }
            }
        }

        lyEmptyView.setVisibility(adapterList.size() != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showEmptyFavoriteTramStations() {
        Intent intent = AdderFavoriteActivity.createIntent(getActivity(), 3);
        startActivity(intent);
    }

    @Override
    public void showFavoriteTramStation(FavoriteTramStationViewModel busStopModel) {
        Intent intent = TramStationActivity.createIntent(getActivity(), busStopModel.getId(), busStopModel.getName(), busStopModel.getStopCode(), busStopModel.getLatitude(), busStopModel.getLongitude(), busStopModel.getColor());

        // contentView must hold the last clicked row, as set by the click listener, and the code
        // and name views are taken from that row.
        View codeTextView = contentView.findViewById(R.id.tram_station_code);
        View nameTextView = contentView.findViewById(R.id.tram_station_name);

        // Each shared view is paired with its own transition name, and the opened screen must use
        // the same names for these elements to animate across.
        Pair<View, String> codePair = Pair.create(codeTextView, ViewCompat.getTransitionName(codeTextView));
        Pair<View, String> namePair = Pair.create(nameTextView, ViewCompat.getTransitionName(nameTextView));

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), codePair, namePair);
        startActivity(intent, options.toBundle());
    }

    @Override
    public void showLoading() {
        // Hiding the empty view keeps it from showing while data loads.
        lyEmptyView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public boolean itemTouchOnMove(int fromPosition, int toPosition) {
        // Moves the item in the adapter at each step of the drag, and returning true accepts the
        // move; nothing is saved here.
        com.mikepenz.fastadapter_extensions.utilities.DragDropUtil.onMove(adapter.getItemAdapter(), fromPosition, toPosition);
        return true;
    }

    @Override
    public void itemTouchDropped(int fromPosition, int toPosition) {
        // The full list from adapter.getAdapterItems() is saved, not just the two positions.
        presenter.attachView(this);
        // The order is saved once per drop, after all the moves of that drag have been applied to
        // the adapter.
        presenter.saveFavoriteOrder(adapter.getAdapterItems());
    }

    @Override
    public void itemSwiped(int position, int direction) {
        final FavoriteTramStationViewModel busStopModel = adapter.getAdapterItem(position);
        // Hide the swiped item and lock the list until the dialog is answered
        busStopModel.setHidden(true);
        // Disabling drag, selection and every row keeps the list unchanged while the dialog is
        // open, so position still points at the swiped item.
        setModelsEnabled(false);

        // Rebinds the swiped row so it is drawn with its hidden flag set.
        adapter.notifyAdapterItemChanged(position);

        // Because cancelable(false) is set, the dialog closes only through one of its two buttons,
        // and both buttons unhide the model and re-enable the list.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .title(R.string.dialog_remove_favorite_tram_station_title)
                .content(busStopModel.getName())
                .cancelable(false)
                .positiveText(R.string.dialog_confirm)
                .negativeText(R.string.dialog_cancel)
                .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        presenter.attachView(FavoriteTramStationFragment.this);
                        presenter.removeFavoriteTramStation(busStopModel);
                        // The position captured at swipe time is still valid here because the list
                        // has stayed locked since then.
                        adapter.remove(position);
                        // Shows the empty view if this removal emptied the list.
                        lyEmptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

                        busStopModel.setHidden(false);
                        setModelsEnabled(true);
                        dialog.dismiss();
                    }
                })
                .onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                        busStopModel.setHidden(false);
                        setModelsEnabled(true);
                        // Redraws the row with hidden cleared, which brings the swiped item back
                        // into view.
                        adapter.notifyAdapterItemChanged(position);
                    }
                })
                .show();
    }

    private void setModelsEnabled(boolean enabled) {
        // Only the model flags change here, and the rows are redrawn by the adapter calls made
        // around this method.
        List<FavoriteTramStationViewModel> models = adapter.getAdapterItems();
        for (FavoriteTramStationViewModel model : models) {
            model
                    .setDragEnabled(enabled)
                    .setSelectable(enabled)
                    .withEnabled(enabled);
        }
    }
}
