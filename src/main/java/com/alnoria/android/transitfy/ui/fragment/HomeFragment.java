/*
 * Shows the user's favorite bus stops, bike stations, subway stations and tram stations as one
 * list with sticky section headers, and lets the user open, reorder, remove and add favorites. The
 * flow starts in onPresentersAttached: the active-transports presenter loads the transport types,
 * and showTransports asks the matching favorite presenter to load each type. The show callbacks
 * then fill the section adapters. Clicks, drags, drops, swipes and add-button taps are sent to the
 * presenter for the item's type, which is attached again before each call. clickedView carries the
 * tapped row over to the showFavorite callbacks, which use it for shared-element transitions.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.data.model.RouteStop;
import com.alnoria.android.transitfy.ui.SelectableItemCallback;
import com.alnoria.android.transitfy.ui.activity.AdderFavoriteActivity;
import com.alnoria.android.transitfy.ui.activity.BaseInjectActivity;
import com.alnoria.android.transitfy.ui.activity.BikeStationActivity;
import com.alnoria.android.transitfy.ui.activity.BusStopActivity;
import com.alnoria.android.transitfy.ui.activity.SubwayStationActivity;
import com.alnoria.android.transitfy.ui.activity.TramStationActivity;
import com.alnoria.android.transitfy.ui.adapter.FavoritesAdapter;
import com.alnoria.android.transitfy.ui.contract.FavoriteBikeStationsContract;
import com.alnoria.android.transitfy.ui.contract.FavoriteBusStopsContract;
import com.alnoria.android.transitfy.ui.contract.FavoriteSubwayStationsContract;
import com.alnoria.android.transitfy.ui.contract.FavoriteTramStationsContract;
import com.alnoria.android.transitfy.ui.contract.LocationListContract;
import com.alnoria.android.transitfy.ui.presenter.ActiveStationsPresenter;
import com.alnoria.android.transitfy.ui.presenter.FavoriteBikeStationPresenter;
import com.alnoria.android.transitfy.ui.presenter.FavoriteBusStopPresenter;
import com.alnoria.android.transitfy.ui.presenter.FavoriteSubwayStationPresenter;
import com.alnoria.android.transitfy.ui.presenter.FavoriteTramStationsPresenter;
import com.alnoria.android.transitfy.ui.model.FavoriteBikeStationViewModel;
import com.alnoria.android.transitfy.ui.model.FavoriteBusStopViewModel;
import com.alnoria.android.transitfy.ui.model.subway.FavoriteSubwayStationViewModel;
import com.alnoria.android.transitfy.ui.model.tram.FavoriteTramStationViewModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the drag and swipe callbacks and the view contracts of the favorite presenters and
 * the location-list presenter, so any of them can call back into this one fragment.
 */
public class HomeFragment extends BaseFragment implements
        com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback, com.mikepenz.fastadapter_extensions.swipe.SimpleSwipeCallback.ItemSwipeCallback,
        FavoriteBikeStationsContract.View2,
        FavoriteBusStopsContract.View2,
        FavoriteSubwayStationsContract.View2,
        FavoriteTramStationsContract.View2,
        LocationListContract.View2 {

    /**
     * Joins the four section adapters into one, so the list addresses items by a single global
     * position across all sections.
     */
    private FastAdapter<IItem> fastAdapter;

    /**
     * Drag and swipe handling: the callback sends moves, drops and swipes back to this fragment,
     * and the helper attaches the callback to the list.
     */
    private com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback itemTouchCallback;
    private androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;

    /**
     * Holds the last tapped row. The showFavorite callbacks search it for the views that take part
     * in the shared-element transition, so it must be set before any presenter is asked to open an
     * item.
     */
    private View clickedView;

    /**
     * Loads the list of active transport types, which decides which favorite sections get loaded.
     */
    @Inject
    ActiveStationsPresenter activeTransportsPresenter;
    /**
     * One presenter per favorite type. Each is attached to this fragment right before it is used,
     * not once at setup.
     */
    @Inject
    FavoriteBusStopPresenter busStopPresenter;
    @Inject
    FavoriteBikeStationPresenter bikeStationPresenter;
    @Inject
    FavoriteSubwayStationPresenter subwayStationPresenter;
    @Inject
    FavoriteTramStationsPresenter tramStationPresenter;

    /**
     * The view fields below are filled by HomeFragment_ViewBinding from the inflated layout.
     */
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_favorite_stops)
    RecyclerView rvFavoriteStops;
    @BindView(R.id.ly_empty_view)
    View lyEmptyView;
    @BindView(R.id.fab_menu)
    FloatingActionMenu fab;
    @BindView(R.id.fab_favorite_bus)
    FloatingActionButton fabAddBusStop;
    @BindView(R.id.fab_favorite_bike)
    FloatingActionButton fabAddBikeStation;
    @BindView(R.id.fab_favorite_subway)
    FloatingActionButton fabAddSubwayStop;
    @BindView(R.id.fab_favorite_tram)
    FloatingActionButton fabAddTramStop;

    /**
     * Section adapters, one per type. Their order inside fastAdapter sets the order of the
     * sections on screen.
     */
    private com.mikepenz.fastadapter.adapters.ItemAdapter busStopAdapter;
    private com.mikepenz.fastadapter.adapters.ItemAdapter bikeStationAdapter;
    private com.mikepenz.fastadapter.adapters.ItemAdapter subwayStationAdapter;
    private com.mikepenz.fastadapter.adapters.ItemAdapter tramStationAdapter;

    /**
     * Wraps fastAdapter so the StickyRecyclerHeadersDecoration can get header data for each
     * section.
     */
    private FavoritesAdapter favoritesWrapperAdapter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain every id bound to the fields above, or the binding step throws.
        return R.layout.home_2_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The root must be focusable in touch mode and hold focus, or the key listener below never
        // receives the back key.
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Back is consumed only while fab.isOpened() is true; otherwise false lets the host
                // handle back as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (fab.isOpened()) {
                        fab.close(true);
                        return true;
                    }
                }
                return false;
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseInjectActivity) getActivity()).setTitleRes(R.string.activity_home_title);
        // The four section adapters and fastAdapter are rebuilt on each view creation, so items
        // from an earlier view are not kept.
        busStopAdapter = com.mikepenz.fastadapter.adapters.ItemAdapter.items();
        bikeStationAdapter = com.mikepenz.fastadapter.adapters.ItemAdapter.items();
        subwayStationAdapter = com.mikepenz.fastadapter.adapters.ItemAdapter.items();
        tramStationAdapter = com.mikepenz.fastadapter.adapters.ItemAdapter.items();
        clickedView = null;
        // Global positions follow this order: bus, subway, tram, bike. For example, with two bus
        // stops and one subway station, the subway station sits at global position 2.
        fastAdapter = FastAdapter.with(Arrays.asList(busStopAdapter, subwayStationAdapter, tramStationAdapter, bikeStationAdapter));
        // Selection is turned on, and a change in selection updates the item's row.
        fastAdapter.withSelectWithItemUpdate(true);
        fastAdapter.withSelectable(true);
        // Sends a tap to the presenter for the item's type, which answers through the matching
        // showFavorite callback.
        fastAdapter.withOnClickListener(new com.mikepenz.fastadapter.listeners.OnClickListener<IItem>() {
            @Override
            public boolean onClick(View v, IAdapter<IItem> adapter, IItem item, int position) {
                // Stored before the presenter call, because that call can come back to
                // showFavorite, which reads clickedView right away.
                clickedView = v;
                if (item instanceof FavoriteBusStopViewModel) {
                    // Only the bus branch closes the floating menu before opening the item.
                    fab.close(false);
                    busStopPresenter.attachView(HomeFragment.this);
                    busStopPresenter.openStop((FavoriteBusStopViewModel) item);
                } else if (item instanceof FavoriteBikeStationViewModel) {
                    bikeStationPresenter.attachView(HomeFragment.this);
                    bikeStationPresenter.openStation((FavoriteBikeStationViewModel) item);
                } else if (item instanceof FavoriteSubwayStationViewModel) {
                    subwayStationPresenter.attachView(HomeFragment.this);
                    subwayStationPresenter.openStation((FavoriteSubwayStationViewModel) item);
                } else if (item instanceof FavoriteTramStationViewModel) {
                    tramStationPresenter.attachView(HomeFragment.this);
                    tramStationPresenter.showFavoriteTramStation((FavoriteTramStationViewModel) item);
                }
                // Returning true marks the click as handled.
                return true;
            }
        });

        rvFavoriteStops.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvFavoriteStops.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        favoritesWrapperAdapter = new FavoritesAdapter();
        // The decoration draws section headers from the wrapper adapter's data and caches them.
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(favoritesWrapperAdapter);

        rvFavoriteStops.addItemDecoration(decoration);
        // Whenever the wrapper reports a full data change, the cached headers are dropped so they
        // are drawn again to match the new sections.
        favoritesWrapperAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });

        //set the adapters to the RecyclerView to make it work
        rvFavoriteStops.setAdapter(favoritesWrapperAdapter.setAdapter(fastAdapter));

        // The pull-to-refresh gesture is turned off, so the spinner only shows when showLoading
        // calls setRefreshing. The color is still set for that spinner.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);

        // This fragment is both the drag callback and the swipe callback; the swipe-left and
        // swipe-right backgrounds are set to 0.
        itemTouchCallback = new SelectableItemCallback(this, this, null)
                .withBackgroundSwipeLeft(0).withBackgroundSwipeRight(0);
        itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(itemTouchCallback);
        // Drag and swipe gestures on the list only work once the helper is attached.
        itemTouchHelper.attachToRecyclerView(rvFavoriteStops);

        // Each add button closes the menu without animation, attaches the matching presenter, and
        // asks it for its empty state.
        fabAddBusStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fab.close(false);
                busStopPresenter.attachView(HomeFragment.this);
                busStopPresenter.showNoStops();
            }
        });

        fabAddBikeStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fab.close(false);
                bikeStationPresenter.attachView(HomeFragment.this);
                bikeStationPresenter.showEmptyState();
            }
        });

        fabAddSubwayStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fab.close(false);
                subwayStationPresenter.attachView(HomeFragment.this);
                subwayStationPresenter.showEmptyState();
            }
        });

        fabAddTramStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fab.close(false);
                tramStationPresenter.attachView(HomeFragment.this);
                tramStationPresenter.showEmptyState();
            }
        });
    }

    @Override
    protected void onPresentersAttached() {
        // Starts the loading chain. The active transports are loaded, and showTransports, once it
        // receives them, loads the favorites for each type.
        activeTransportsPresenter.attachView(this);
        activeTransportsPresenter.loadActiveTransports();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the floating menu without animation when the fragment pauses, so it is not still
        // open when the user comes back.
        fab.close(false);
    }

    @Override
    public void showLoading() {
        // The empty view is hidden while loading, so it does not show together with the spinner.
        lyEmptyView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Only the spinner stops here. updateEmptyView, called from the show callbacks, decides
        // whether the empty view shows again.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Moves an item while dragging, only within its own section.
     */
    @Override
    public boolean itemTouchOnMove(int oldPosition, int newPosition) {
        // Finds the section adapter that owns each global position. A move is allowed only when
        // both positions fall in the same section.
        IAdapter<IItem> adapterOld = fastAdapter.getAdapter(oldPosition);
        IAdapter<IItem> adapterNew = fastAdapter.getAdapter(newPosition);

        if (adapterOld == adapterNew) {
            IItem itemOld = fastAdapter.getItem(oldPosition);
            IItem itemNew = fastAdapter.getItem(newPosition);

            List<IItem> adapterItems = adapterOld.getAdapterItems();
            // The swap works on the section's own list, so both items are looked up to turn global
            // positions into local indexes. For example, with two bus stops first, moving global 3
            // to 4 swaps subway indexes 1 and 2.
            Collections.swap(adapterItems, adapterItems.indexOf(itemOld), adapterItems.indexOf(itemNew));
            // The notification uses global positions, because the RecyclerView only knows those.
            fastAdapter.notifyAdapterItemMoved(oldPosition, newPosition);
            return true;
        }
        // Returning false refuses a move across sections, so an item never leaves its section.
        return false;
    }

    /**
     * Saves the new order of the section holding the dropped item.
     */
    @Override
    public void itemTouchDropped(int oldPosition, int newPosition) {
        // Moves stay inside one section, so the section at newPosition is the dragged item's
        // section. Its whole list is saved in its new order.
        List<IItem> list = fastAdapter.getAdapter(newPosition).getAdapterItems();
        IItem item = fastAdapter.getItem(newPosition);
        if (item instanceof FavoriteBusStopViewModel) {
            // The double cast through Object is needed because the list is typed as IItem. Each
            // section adapter is only filled with its own model type by its show callback.
            List<FavoriteBusStopViewModel> stops = (List<FavoriteBusStopViewModel>)(Object) list;
            busStopPresenter.attachView(this);
            busStopPresenter.saveFavorites(stops);
        } else if (item instanceof FavoriteBikeStationViewModel) {
            List<FavoriteBikeStationViewModel> stations = (List<FavoriteBikeStationViewModel>)(Object) list;
            bikeStationPresenter.attachView(this);
            bikeStationPresenter.addFavorites(stations);
        } else if (item instanceof FavoriteSubwayStationViewModel) {
            List<FavoriteSubwayStationViewModel> stations = (List<FavoriteSubwayStationViewModel>)(Object) list;
            subwayStationPresenter.attachView(this);
            subwayStationPresenter.saveFavorites(stations);
        } else if (item instanceof FavoriteTramStationViewModel) {
            List<FavoriteTramStationViewModel> stops = (List<FavoriteTramStationViewModel>)(Object) list;
            tramStationPresenter.attachView(this);
            tramStationPresenter.saveFavoriteOrder(stops);
        }
    }

    @Override
    public void showFavoriteBusStops(List<FavoriteBusStopViewModel> models) {
        // set replaces the whole bus section. The empty view is then checked again against all
        // four sections.
        busStopAdapter.set(models);
        updateEmptyView();
    }

    @Override
    public void showEmptyFavoriteBusStops() {
        // With no bus favorites, the add-favorite screen opens with 0. The other types pass 1, 2
        // and 3.
        startActivity(AdderFavoriteActivity.createIntent(getActivity(), 0));
    }

    @Override
    public void showFavoriteBusStop(FavoriteBusStopViewModel model) {
        // Builds the bus-stop screen's intent from the model's id, name, number, location and
        // color.
        Intent i = BusStopActivity.createIntent(getActivity(), model.getId(),
                model.getStopsName(), model.getStopNumber(), model.getLatitude(),
                model.getLongitude(), model.getColor());
        // The number and name views are looked up in the tapped row. The transition names they
        // already carry pair them with the views of the same names on the next screen.
        View number = clickedView.findViewById(R.id.bus_stop_number);
        View name = clickedView.findViewById(R.id.bus_stop_name);
        androidx.core.util.Pair p1 = androidx.core.util.Pair.create(name, androidx.core.view.ViewCompat.getTransitionName(name));
        androidx.core.util.Pair p2 = androidx.core.util.Pair.create(number, androidx.core.view.ViewCompat.getTransitionName(number));
        androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p1, p2);
        // The scene-transition options make the paired views animate into the new screen.
        startActivity(i, options.toBundle());
    }

    /**
     * The empty view shows only when all four sections are empty. If any one section has an item,
     * it is hidden.
     */
    private void updateEmptyView() {
        if (bikeStationAdapter.getAdapterItemCount() == 0 &&
                subwayStationAdapter.getAdapterItemCount() == 0 &&
                busStopAdapter.getAdapterItemCount() == 0 &&
                tramStationAdapter.getAdapterItemCount() == 0) {
            lyEmptyView.setVisibility(View.VISIBLE);
        } else {
            lyEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFavoriteBikeStations(List<FavoriteBikeStationViewModel> models) {
        // Replaces the bike section, then checks the empty view again.
        bikeStationAdapter.set(models);
        updateEmptyView();
    }

    @Override
    public void showEmptyFavoriteBikeStations() {
        // With no bike favorites, the add-favorite screen opens with 1.
        startActivity(AdderFavoriteActivity.createIntent(getActivity(), 1));
    }

    @Override
    public void showFavoriteBikeStation(FavoriteBikeStationViewModel model) {
        // Passes the station name, number, id, location and color, plus a fixed true flag, to the
        // bike-station screen.
        Intent i = BikeStationActivity.createIntent(getActivity(), model.getStationName(),
                model.getStationNumber(), model.getStationId(), model.getLatitude(),
                model.getLongitude(), model.getColor(), true);
        // The shared-element pairs come from the tapped row. Here the number is listed before the
        // name, unlike the bus case.
        View number = clickedView.findViewById(R.id.bike_station_number);
        View name = clickedView.findViewById(R.id.bike_station_name);
        androidx.core.util.Pair p1 = androidx.core.util.Pair.create(number, androidx.core.view.ViewCompat.getTransitionName(number));
        androidx.core.util.Pair p2 = androidx.core.util.Pair.create(name, androidx.core.view.ViewCompat.getTransitionName(name));
        androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p1, p2);
        startActivity(i, options.toBundle());
    }

    @Override
    public void showFavoriteSubwayStations(List<FavoriteSubwayStationViewModel> models) {
        // Replaces the subway section, then checks the empty view again.
        subwayStationAdapter.set(models);
        updateEmptyView();
    }

    @Override
    public void showEmptyFavoriteSubwayStations() {
        // With no subway favorites, the add-favorite screen opens with 2.
        startActivity(AdderFavoriteActivity.createIntent(getActivity(), 2));
    }

    @Override
    public void showFavoriteSubwayStation(FavoriteSubwayStationViewModel model) {
        // The subway screen takes a station key and a station code, not a numeric id.
        Intent intent =
                SubwayStationActivity.createIntent(getActivity(),
                        model.getStationKey(), model.getStationName(),
                        model.getCode(), model.getLatitude(),
                        model.getLongitude(), model.getColor());

        // The code and name views of the tapped row are shared with the subway screen.
        View code = clickedView.findViewById(R.id.subway_station_code);
        View name = clickedView.findViewById(R.id.subway_station_name);
        androidx.core.util.Pair p1 = androidx.core.util.Pair.create(code, androidx.core.view.ViewCompat.getTransitionName(code));
        androidx.core.util.Pair p2 = androidx.core.util.Pair.create(name, androidx.core.view.ViewCompat.getTransitionName(name));
        androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p1, p2);
        startActivity(intent, options.toBundle());
    }

    @Override
    public void showFavoriteTramStations(List<FavoriteTramStationViewModel> models) {
        // Replaces the tram section, then checks the empty view again.
        tramStationAdapter.set(models);
        updateEmptyView();
    }

    @Override
    public void showEmptyFavoriteTramStations() {
        // With no tram favorites, the add-favorite screen opens with 3.
        startActivity(AdderFavoriteActivity.createIntent(getActivity(), 3));
    }

    @Override
    public void showFavoriteTramStation(FavoriteTramStationViewModel model) {
        // The tram screen takes the model's id, name, stop code, location and color.
        Intent intent =
                TramStationActivity.createIntent(getActivity(),
                        model.getId(), model.getName(),
                        model.getStopCode(), model.getLatitude(),
                        model.getLongitude(), model.getColor());

        // The code and name views of the tapped row are shared with the tram screen.
        View code = clickedView.findViewById(R.id.tram_station_code);
        View name = clickedView.findViewById(R.id.tram_station_name);
        androidx.core.util.Pair p1 = androidx.core.util.Pair.create(code, androidx.core.view.ViewCompat.getTransitionName(code));
        androidx.core.util.Pair p2 = androidx.core.util.Pair.create(name, androidx.core.view.ViewCompat.getTransitionName(name));
        androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p1, p2);
        startActivity(intent, options.toBundle());
    }

    /**
     * Asks before removing a swiped favorite; the item is restored when cancelled.
     */
    @Override
    public void itemSwiped(final int position, int direction) {
        // In each branch, the swiped model is first marked hidden and its row redrawn, and a
        // confirm dialog is shown. The dialog cannot be cancelled, so the user has to press
        // confirm or cancel, and both paths clear the hidden flag. position is captured as final,
        // because the dialog callbacks run later.
        IItem item = fastAdapter.getItem(position);
        if (item instanceof FavoriteBusStopViewModel) {
            final FavoriteBusStopViewModel model = (FavoriteBusStopViewModel) item;
            model.setHidden(true);
            fastAdapter.notifyAdapterItemChanged(position);
            new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity()).title(R.string.dialog_remove_favorite_bus_stop_title)
                    .content(model.getStopsName())
                    .cancelable(false)
                    .positiveText(R.string.dialog_confirm)
                    .negativeText(R.string.dialog_cancel)
                    .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
                            // On confirm, the presenter deletes the favorite, the item is removed
                            // from its section, the empty view is checked again, and the bus items
                            // are enabled again.
                            busStopPresenter.attachView(HomeFragment.this);
                            busStopPresenter.deleteFavorite(model);
                            busStopAdapter.remove(position);
                            updateEmptyView();
                            model.setHidden(false);
                            setBusStopsEnabled(true);
                            dialog.dismiss();
                        }
                    }).onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
                    // On cancel, the model is shown again and its row is redrawn at the same
                    // position, which puts the swiped row back.
                    model.setHidden(false);
                    setBusStopsEnabled(true);
                    fastAdapter.notifyAdapterItemChanged(position);
                }
            }).show();
        } else if (item instanceof  FavoriteBikeStationViewModel) {
            final FavoriteBikeStationViewModel model = (FavoriteBikeStationViewModel) item;
            // Same steps as the bus branch, using the bike presenter's removeFavorite and the bike
            // section adapter.
            model.setHidden(true);
            fastAdapter.notifyAdapterItemChanged(position);
            new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity()).title(R.string.dialog_remove_favorite_bike_station_title)
                    .content(model.getStationName())
                    .cancelable(false)
                    .positiveText(R.string.dialog_confirm)
                    .negativeText(R.string.dialog_cancel)
                    .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
                            bikeStationPresenter.attachView(HomeFragment.this);
                            bikeStationPresenter.removeFavorite(model);
                            bikeStationAdapter.remove(position);
                            updateEmptyView();
                            model.setHidden(false);
                            setBikeStationsEnabled(true);
                            dialog.dismiss();
                        }
                    }).onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
                    // On cancel, the bike station is shown again in its original row.
                    model.setHidden(false);
                    setBikeStationsEnabled(true);
                    fastAdapter.notifyAdapterItemChanged(position);
                }
            }).show();
        } else if (item instanceof FavoriteSubwayStationViewModel) {
            final FavoriteSubwayStationViewModel model = (FavoriteSubwayStationViewModel) item;
            // Same steps for subway stations, with deleteFavorite on the subway presenter.
            model.setHidden(true);
            fastAdapter.notifyAdapterItemChanged(position);
            new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity()).title(R.string.dialog_remove_favorite_subway_station_title)
                    .content(model.getStationName())
                    .cancelable(false)
                    .positiveText(R.string.dialog_confirm)
                    .negativeText(R.string.dialog_cancel)
                    .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
                            subwayStationPresenter.attachView(HomeFragment.this);
                            subwayStationPresenter.deleteFavorite(model);
                            subwayStationAdapter.remove(position);
                            updateEmptyView();
                            model.setHidden(false);
                            setBikeStationsEnabled(true);
                            dialog.dismiss();
                        }
                    }).onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
                    // On cancel, the subway row is shown again and redrawn.
                    model.setHidden(false);
                    setBikeStationsEnabled(true);
                    fastAdapter.notifyAdapterItemChanged(position);
                }
            }).show();
        } else if (item instanceof FavoriteTramStationViewModel) {
            final FavoriteTramStationViewModel model = (FavoriteTramStationViewModel) item;
            // Same steps for tram stations, with removeFavoriteTramStation on the tram presenter.
            model.setHidden(true);
            fastAdapter.notifyAdapterItemChanged(position);
            new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity()).title(R.string.dialog_remove_favorite_tram_station_title)
                    .content(model.getName())
                    .cancelable(false)
                    .positiveText(R.string.dialog_confirm)
                    .negativeText(R.string.dialog_cancel)
                    .onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
                            tramStationPresenter.attachView(HomeFragment.this);
                            tramStationPresenter.removeFavoriteTramStation(model);
                            tramStationAdapter.remove(position);
                            updateEmptyView();
                            model.setHidden(false);
                            setBikeStationsEnabled(true);
                            dialog.dismiss();
                        }
                    }).onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
                    // On cancel, the tram row is shown again and redrawn.
                    model.setHidden(false);
                    setBikeStationsEnabled(true);
                    fastAdapter.notifyAdapterItemChanged(position);
                }
            }).show();
        }
    }

    /**
     * Turns dragging, swiping and enabled on or off together for every bus item in the section.
     * After a swipe dialog it is called with true.
     */
    private void setBusStopsEnabled(boolean value) {
        for (FavoriteBusStopViewModel model : (List<FavoriteBusStopViewModel>) busStopAdapter.getAdapterItems()) {
            model.withIsDraggable(value).withIsSwipeable(value).withEnabled(value);
        }
    }

    /**
     * For every bike item, sets selectable and enabled, and withEnabled, to the same value.
     */
    private void setBikeStationsEnabled(boolean value) {
        for (FavoriteBikeStationViewModel model : (List<FavoriteBikeStationViewModel>) bikeStationAdapter.getAdapterItems()) {
            model.setSelectable(value).setEnabled(value).withEnabled(value);
        }
    }

    @Override
    public void showTransports(List<RouteStop> stopList) {
        // Matches each transport name without regard to case. Names other than bus, bike, subway
        // and tram are ignored. A name that appears twice loads its section twice.
        for (RouteStop p : stopList) {
            switch (p.getName().toLowerCase()) {
                case "bus":
                    busStopPresenter.attachView(HomeFragment.this);
                    busStopPresenter.loadFavorites();

                    // Each active type's add button is made invisible, which keeps its place in
                    // the menu layout instead of removing it.
                    fabAddBusStop.setVisibility(View.INVISIBLE);

                    break;
                case "bike":
                    bikeStationPresenter.attachView(HomeFragment.this);
                    bikeStationPresenter.loadFavorites();

                    fabAddBikeStation.setVisibility(View.INVISIBLE);

                    break;
                case "subway":
                    subwayStationPresenter.attachView(HomeFragment.this);
                    // The subway section is loaded through refresh, not a loadFavorites call.
                    subwayStationPresenter.refresh();

                    fabAddSubwayStop.setVisibility(View.INVISIBLE);

                    break;
                case "tram":
                    tramStationPresenter.attachView(HomeFragment.this);
                    tramStationPresenter.loadFavoriteTramStations();

                    fabAddTramStop.setVisibility(View.INVISIBLE);

                    break;
            }
        }
    }
}
