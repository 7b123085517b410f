/*
 * A list row for a saved bus stop. The constructor fixes the stop's identity, name, colour,
 * serving lines and coordinates. bindView writes these into the ViewHolder: it tints the number
 * badge and joins the line numbers into one text. The row can be hidden, and dragging and swiping
 * can each be switched off through fluent setters. Equality and hash use the stop number alone.
 * The nested holder sets a highlight colour in onBind and clears it in onRecycle.
 */
package com.alnoria.android.transitfy.ui.model;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.AttachCallbacks;

import java.util.List;

/**
 * The drag and swipe interfaces are answered by isDraggable and isSwipeable below.
 */
public class FavoriteBusStopViewModel extends AbstractItem<FavoriteBusStopViewModel, FavoriteBusStopViewModel.ViewHolder>
        implements com.mikepenz.fastadapter_extensions.drag.IDraggable<FavoriteBusStopViewModel, IItem>, com.mikepenz.fastadapter_extensions.swipe.ISwipeable<FavoriteBusStopViewModel, IItem> {

    private String stopId;
    private String stopNumber;
    private String stopCode;
    private String stopsName;
    private String color;
    private double latitude;
    private double longitude;

    private List<LineBusStopViewModel> lines;

    /**
     * Only controls the visibility of lyBusStop in bindView; lyBusStopRoot stays as it is.
     */
    private boolean hidden;

    /**
     * selectable backs isDraggable and withIsDraggable, while draggable backs isSwipeable and
     * withIsSwipeable.
     */
    private boolean selectable;
    private boolean draggable;

    public FavoriteBusStopViewModel(String stopId, String stopNumber, String stopCode, String stopsName, String color, List<LineBusStopViewModel> lines, double latitude, double longitude) {
        this.stopId = stopId;
        this.stopNumber = stopNumber;
        this.stopCode = stopCode;
        this.stopsName = stopsName;
        this.color = color;
        this.lines = lines;
        this.latitude = latitude;
        this.longitude = longitude;

        // New items start visible and allow both dragging and swiping.
        this.hidden = false;
        this.draggable = true;
        this.selectable = true;
    }

    public String getId() {
        return stopId;
    }

    public String getStopsName() {
        return stopsName;
    }

    public String getStopNumber() {
        return stopNumber;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getColor() {
        return color;
    }

    /**
     * Takes effect on the next bindView; a row that is already bound keeps its visibility until it
     * is bound again.
     */
    public void setHidden(boolean hideFavorite) {
        this.hidden = hideFavorite;
    }

    @Override
    public void bindView(ViewHolder holder, List list) {
        super.bindView(holder, list);

        // GONE instead of INVISIBLE, so a hidden stop takes up no space inside the root view.
        holder.lyBusStop.setVisibility(hidden ? View.GONE : View.VISIBLE);
        holder.stopNumber.setText(stopNumber);
        // Falls back to the default favourite colour when the stop has none
        int stopNumberColor = color != null ? Color.parseColor(color) : ContextCompat.getColor(holder.stopNumber.getContext(), R.color.fav_stop_default);
        // SRC_ATOP paints the chosen colour over the background drawable's opaque pixels, so the
        // badge keeps its shape.
        holder.stopNumber.getBackground().setColorFilter(stopNumberColor, PorterDuff.Mode.SRC_ATOP);
        holder.stopsName.setText(stopsName);
        StringBuilder stringBuilder = new StringBuilder();
        // Each line number is followed by two spaces, e.g. lines "12" and "7" give "12  7  ", and
        // an empty list gives an empty text.
        for(int i = 0; i < lines.size(); i++){
            stringBuilder.append(lines.get(i).getLineNumber()).append("  ");
        }
        // trimToSize changes only the buffer's capacity, not the content passed to setText.
        stringBuilder.trimToSize();
        holder.stopLines.setText(stringBuilder.toString());
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public boolean isDraggable() {
        // Reads selectable, which withIsDraggable sets.
        return this.selectable;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public FavoriteBusStopViewModel withIsDraggable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    @Override
    public boolean isSwipeable() {
        // Reads draggable, which withIsSwipeable sets.
        return this.draggable;
    }

    public FavoriteBusStopViewModel withIsSwipeable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FavoriteBusStopViewModel that = (FavoriteBusStopViewModel) o;
        // An item with a null stop number equals nothing but itself, not even another item whose
        // number is also null.
        if(stopNumber == null || that.stopNumber == null) {
            return false;
        }
        return stopNumber.equals(that.stopNumber);
    }

    @Override
    public int hashCode() {
        // Hashes the stop number only, in line with equals; a null number gives 0.
        int result = 0;
        result = 31 * result + (stopNumber != null ? stopNumber.hashCode() : 0);
        return result;
    }

    @Override
    public int getType() {
        // This resource id is the view-type key, which keeps these rows apart from other item
        // types in the same adapter.
        return R.id.fastadapter_favorite_bus_stop_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_favorite_bus_stop;
    }

    /**
     * The holder fields are package-private so the binding class in this package can assign them.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder implements AttachCallbacks {
        @BindView(R.id.ly_bus_stop_root)
        View lyBusStopRoot;
        @BindView(R.id.ly_bus_stop)
        View lyBusStop;
        @BindView(R.id.bus_stop_number)
        TextView stopNumber;
        @BindView(R.id.bus_stop_name)
        TextView stopsName;
        @BindView(R.id.bus_stop_lines)
        TextView stopLines;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind() {
            // Highlights the row with the move-element colour; onRecycle sets 0, which is fully
            // transparent, so a reused holder does not carry the highlight over.
            int color = ContextCompat.getColor(this.lyBusStop.getContext(),R.color.color_move_element);
            this.lyBusStop.setBackgroundColor(color);
        }

        @Override
        public void onRecycle() {
            this.lyBusStop.setBackgroundColor(0);
        }
    }
}
