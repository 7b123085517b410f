/*
 * Wraps a FastAdapter and groups favorites under sticky headers by type: bus stops, bike stations,
 * subway stations and tram stations. The overridden adapter methods forward to the wrapped
 * adapter. The header methods check the class of the item at a position to choose a fixed header
 * id and a string resource. The header library starts a new header wherever the id changes between
 * neighbouring positions, so each type needs its items kept together to get one header. setAdapter
 * has to run before the list queries this adapter; only observer registration checks for a null
 * wrapped adapter.
 */
package com.alnoria.android.transitfy.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.model.FavoriteBikeStationViewModel;
import com.alnoria.android.transitfy.ui.model.FavoriteBusStopViewModel;
import com.alnoria.android.transitfy.ui.model.subway.FavoriteSubwayStationViewModel;
import com.alnoria.android.transitfy.ui.model.tram.FavoriteTramStationViewModel;

import java.util.List;

public class FavoritesAdapter<Item extends IItem> extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {
    private FastAdapter<Item> adapter;

    // One header per favorite type
    @Override
    public long getHeaderId(int position) {
        Item item = getItem(position);
        // The checks run in this order, so an item that is an instance of more than one of these
        // types gets the first match's id.
        if (item instanceof FavoriteBusStopViewModel) {
            return 1;
        } else if (item instanceof FavoriteBikeStationViewModel) {
            return 2;
        } else if (item instanceof FavoriteSubwayStationViewModel) {
            return 3;
        } else if (item instanceof FavoriteTramStationViewModel) {
            return 4;
        }
        // Any other item type gets -1, and onBindHeaderViewHolder sets no text for it.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The inflated layout's root must be a TextView, because onBindHeaderViewHolder casts it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtitle_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same class checks as getHeaderId pick the title, so the header id and its text
        // always describe the same type.
        TextView textView = (TextView) holder.itemView;
        Item item = getItem(position);
        if (item instanceof FavoriteBusStopViewModel) {
            textView.setText(R.string.home_section_favorite_bus_stops);
            // Text and caps are set only in a matching branch, so a recycled header view for an
            // unknown type keeps whatever it last showed.
            textView.setAllCaps(true);
        } else if (item instanceof FavoriteBikeStationViewModel) {
            textView.setText(R.string.home_section_favorite_bike_stations);
            textView.setAllCaps(true);
        } else if (item instanceof FavoriteSubwayStationViewModel) {
            textView.setText(R.string.home_section_favorite_subway_stations);
            textView.setAllCaps(true);
        } else if (item instanceof FavoriteTramStationViewModel) {
            textView.setText(R.string.home_section_favorite_tram_stations);
            textView.setAllCaps(true);
        }

    }

    /**
     * Returns this so construction and setup can be chained.
     */
    public FavoritesAdapter<Item> setAdapter(FastAdapter adapter) {
        this.adapter = adapter;
        return this;
    }


    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver adapterDataObserver) {
        // Registers the observer on both adapters so that changes raised by the wrapped
        // FastAdapter reach the RecyclerView observing this wrapper.
        super.registerAdapterDataObserver(adapterDataObserver);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver adapterDataObserver) {
        // Removes the observer from both adapters, matching registration.
        super.unregisterAdapterDataObserver(adapterDataObserver);
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // View types, ids, counts and holders all come from the wrapped adapter, which decides
        // layout and binding.
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    public Item getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        adapter.onBindViewHolder(holder, position, payloads);
    }


    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // super is not called, so only the wrapped adapter records stable ids and this wrapper's
        // hasStableIds keeps its default.
        adapter.setHasStableIds(hasStableIds);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        adapter.onViewRecycled(holder);

    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return adapter.onFailedToRecycleView(holder);

    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        adapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        adapter.onViewDetachedFromWindow(holder);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Attach and detach go to the wrapped adapter only, so it holds the RecyclerView
        // reference.
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView);
    }

}
