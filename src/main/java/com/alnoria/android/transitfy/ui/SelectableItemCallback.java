/*
 * Extends the library's swipe-and-drag callback so that view holders implementing AttachCallbacks
 * are told when the touch helper picks them up and lets them go. onSelectedChanged calls onBind
 * when a swipe or drag starts, and clearView calls onRecycle once the gesture ends. Holders that
 * do not implement the interface get only the superclass behaviour.
 */
package com.alnoria.android.transitfy.ui;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback;
import com.mikepenz.fastadapter_extensions.swipe.SimpleSwipeDragCallback;

public class SelectableItemCallback extends SimpleSwipeDragCallback {

    public SelectableItemCallback(ItemTouchCallback Adapter, com.mikepenz.fastadapter_extensions.swipe.SimpleSwipeCallback.ItemSwipeCallback callback, Drawable swipeSelectSetting) {
        super(Adapter, callback, swipeSelectSetting);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any state other than idle, whether swipe or drag, counts as a selection.
        boolean selected = actionState != ItemTouchHelper.ACTION_STATE_IDLE;
        if (selected && viewHolder instanceof AttachCallbacks) {
            ((AttachCallbacks) viewHolder).onBind();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The superclass resets the view first, and only then is the holder notified.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof AttachCallbacks) {
            ((AttachCallbacks) viewHolder).onRecycle();
        }
    }

}
