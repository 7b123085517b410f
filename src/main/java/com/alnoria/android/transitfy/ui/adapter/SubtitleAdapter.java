/*
 * Wraps a FastAdapter to show sticky headers built from each item's subtitle. The overridden
 * adapter methods forward to the wrapped adapter, while the header methods cast the item at a
 * position to SubtitleProvider. From it they derive a header id by hashing the subtitle and use
 * the same text as the header title. Neighbouring items with equal subtitles share one header.
 * setAdapter must be called before the list queries this adapter; only observer registration
 * checks for a null wrapped adapter.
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
import com.alnoria.android.transitfy.ui.SubtitleProvider;

import java.util.List;

public class SubtitleAdapter<Item extends IItem> extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {
    private FastAdapter<Item> adapter;

    @Override
    public long getHeaderId(int position) {
        // Every item must implement SubtitleProvider and return a non-null subtitle, or this
        // throws. A hashCode of Integer.MIN_VALUE stays negative after Math.abs, and subtitles
        // hashing to -7 and 7 would both give 7 and share one header.
        return Math.abs(((SubtitleProvider) getItem(position)).getSubtitle().hashCode());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // onBindHeaderViewHolder casts the root view to TextView, so the subtitle_item layout must
        // have a TextView as its root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtitle_item, parent, false);
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubtitleProvider item = (SubtitleProvider) getItem(position);
        ((TextView) holder.itemView).setText(item.getSubtitle());
    }

    /**
     * Returns this so construction and setup can be chained.
     */
    public SubtitleAdapter<Item> setAdapter(FastAdapter adapter) {
        this.adapter = adapter;
        return this;
    }


    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver adapterDataObserver) {
        // The observer is registered on both adapters, so notifications raised by the wrapped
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
        // Attach and detach go only to the wrapped adapter, which then holds the RecyclerView
        // reference.
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView);
    }

}
