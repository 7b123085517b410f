package com.alnoria.android.transitfy.ui;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.b.a.b;
import com.mikepenz.b.b.c;

public class SelectableItemCallback extends c {

    public SelectableItemCallback(b Adapter, com.mikepenz.b.b.b.a_2 callback, Drawable swipeSelectSetting) {
        super(Adapter, callback, swipeSelectSetting);
    }

    @Override
    public void b(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any state other than idle counts as selected. onBind runs before the superclass sees the
        // new state.
        boolean selected = actionState != ItemTouchHelper.ACTION_STATE_IDLE;
        if (selected && viewHolder instanceof AttachCallbacks) {
            ((AttachCallbacks) viewHolder).onBind();
        }
        super.b(viewHolder, actionState);
    }

    @Override
    public void d(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // onRecycle runs only after the superclass call has returned.
        super.d(recyclerView, viewHolder);
        if (viewHolder instanceof AttachCallbacks) {
            ((AttachCallbacks) viewHolder).onRecycle();
        }
    }

}
