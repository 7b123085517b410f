/*
 * Stand-in for FastAdapter's ExpandableExtension (artifact fastadapter-extensions-expandable, not served
 * here), which MaterialDrawer's DrawerBuilder adds to the drawer's adapter and Drawer calls on
 * collapse(boolean). The app's drawer has no expandable items; collapse closes the expanded ones,
 * removing their sub items, and every other adapter event leaves the items as they are.
 */
package com.mikepenz.fastadapter.expandable;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IAdapterExtension;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.IItemAdapter;

import java.util.List;

public class ExpandableExtension<Item extends IItem> implements IAdapterExtension<Item> {
    private FastAdapter<Item> fastAdapter;

    @Override
    public IAdapterExtension<Item> init(FastAdapter<Item> fastAdapter) {
        this.fastAdapter = fastAdapter;
        return this;
    }

    public void collapse(boolean notifyItemChanged) {
        for (int position = fastAdapter.getItemCount() - 1; position >= 0; position--) {
            Item item = fastAdapter.getItem(position);
            if (item instanceof IExpandable && ((IExpandable) item).isExpanded()) {
                List<?> subItems = ((IExpandable) item).getSubItems();
                IAdapter<Item> adapter = fastAdapter.getAdapter(position);
                if (subItems != null && adapter instanceof IItemAdapter) {
                    ((IItemAdapter) adapter).removeRange(position + 1, subItems.size());
                }
                ((IExpandable) item).withIsExpanded(false);
                if (notifyItemChanged) {
                    fastAdapter.notifyAdapterItemChanged(position);
                }
            }
        }
    }

    /**
     * Nothing is restored here, and saveInstanceState stores nothing, whereas the library saves
     * which items are expanded and expands them again on restore.
     */
    @Override
    public void withSavedInstanceState(Bundle savedInstanceState, String prefix) {
    }

    @Override
    public void saveInstanceState(Bundle savedInstanceState, String prefix) {
    }

    /**
     * Returns false without toggling anything, whereas the library expands or collapses an
     * auto-expanding item that has sub items when it is clicked.
     */
    @Override
    public boolean onClick(View v, int pos, FastAdapter<Item> fastAdapter, Item item) {
        return false;
    }

    @Override
    public boolean onLongClick(View v, int pos, FastAdapter<Item> fastAdapter, Item item) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event, int position, FastAdapter<Item> fastAdapter, Item item) {
        return false;
    }

    @Override
    public void notifyAdapterDataSetChanged() {
    }

    @Override
    public void notifyAdapterItemRangeInserted(int position, int itemCount) {
    }

    @Override
    public void notifyAdapterItemRangeRemoved(int position, int itemCount) {
    }

    @Override
    public void notifyAdapterItemMoved(int fromPosition, int toPosition) {
    }

    @Override
    public void notifyAdapterItemRangeChanged(int position, int itemCount, Object payload) {
    }

    @Override
    public void set(List<Item> items, boolean resetFilter) {
    }

    @Override
    public void performFiltering(CharSequence constraint) {
    }
}
