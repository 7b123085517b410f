/*
 * Represents a favorite tram station as a FastAdapter list item that can be dragged and swiped.
 * The adapter gets the type and layout, creates a ViewHolder bound by ButterKnife, and calls
 * bindView. bindView hides the inner layout when the item is marked hidden, tints the code badge
 * and lists the line numbers. The drag and swipe extensions read isDraggable and isSwipeable,
 * which reflect two flags set through fluent setters. Equality and hashing go only by stop code,
 * so collections treat two items with the same code as one station.
 */
package com.alnoria.android.transitfy.ui.model.tram;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.IItem;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.AttachCallbacks;

import java.util.List;

public class FavoriteTramStationViewModel extends com.mikepenz.fastadapter.items.AbstractItem<FavoriteTramStationViewModel, FavoriteTramStationViewModel.ViewHolder>
                                        implements com.mikepenz.fastadapter_extensions.drag.IDraggable<FavoriteTramStationViewModel, IItem>, com.mikepenz.fastadapter_extensions.swipe.ISwipeable<FavoriteTramStationViewModel, IItem> {
    private String id;
    private String code;
    private String name;
    private String direction;
    private double latitude;
    private double longitude;
    private List<LineTramStationViewModel> lines;
    private boolean favorite;
    /**
     * When true, bindView sets the inner layout to GONE, but the item itself stays in the adapter.
     */
    private boolean hidden = false;
    /**
     * Read by isSwipeable and written by setSelectable and withIsSwipeable. It defaults to true,
     * as does dragEnabled.
     */
    private boolean selectable = true;
    private boolean dragEnabled = true;
    private String color;
    private String accentColor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the code field, which is also the only key used by equals and hashCode.
     */
    public String getStopCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDistrict(String direction) {
        this.direction = direction;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLines(List<LineTramStationViewModel> lines) {
        this.lines = lines;
    }

    public void setAccessible(boolean favorite) {
        this.favorite = favorite;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setUrl(String accentColor) {
        this.accentColor = accentColor;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void bindView(FavoriteTramStationViewModel.ViewHolder holder, List payloads) {
        super.bindView(holder, payloads);
        // Visibility is set on every bind in both directions, because the holder may be recycled
        // from an item in the opposite state.
        holder.lyStation.setVisibility(hidden ? View.GONE : View.VISIBLE);
        // A non-null color must be a parseable string; null falls back to the primary color
        // resource.
        int color = this.color != null ? Color.parseColor(this.color) :
                ContextCompat.getColor(holder.stationCodeContainer.getContext(), R.color.colorPrimary);
        holder.stationCodeContainer.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        holder.stationName.setText(this.name);
        StringBuilder lines = new StringBuilder();
        // Throws NullPointerException if setLines was never called. Each line number is followed
        // by two spaces.
        for(int i = 0; i < this.lines.size(); i++) {
            lines.append(this.lines.get(i).getLineNumber()).append("  ");
        }
        lines.trimToSize();
        holder.stationLines.setText(lines.toString());
    }

    @Override
    public FavoriteTramStationViewModel.ViewHolder getViewHolder(View v) {
        return new FavoriteTramStationViewModel.ViewHolder(v);
    }

    @Override
    public boolean isDraggable() {
        return dragEnabled;
    }

    /**
     * Returns this so calls can be chained, for example
     * item.setDragEnabled(false).setSelectable(true).
     */
    public FavoriteTramStationViewModel setDragEnabled(boolean  dragEnabled) {
        this.dragEnabled = dragEnabled;
        return this;
    }

    @Override
    public boolean isSwipeable() {
        return selectable;
    }

    public FavoriteTramStationViewModel setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    @Override
    public FavoriteTramStationViewModel withIsDraggable(boolean draggable) {
        // The interface's fluent setters route through the plain setters, so each flag has one
        // write path.
        return setDragEnabled(draggable);
    }

    @Override
    public FavoriteTramStationViewModel withIsSwipeable(boolean swipeable) {
        return setSelectable(swipeable);
    }

    @Override
    public int getType() {
        return R.id.fastadapter_favorite_tram_station_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_favorite_tram_stop;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;

        FavoriteTramStationViewModel that = (FavoriteTramStationViewModel) o;

        // stations are the same when both have the same code
        if (this.code != null && that.code != null) {
            return this.code.equals(that.code);
        }

        // Reached when either code is null, so an item without a code equals only itself, through
        // the identity check above.
        return false;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Matches equals because only code contributes, and a null code hashes to 0. For example,
        // code "A" gives 31 * 0 + 65 = 65.
        result = 31 * result + (this.code != null ? this.code.hashCode() : 0);

        return result;
    }

    /**
     * Highlights the row through its two callbacks: onBind applies the move-element color and
     * onRecycle removes it.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder implements AttachCallbacks {
        @BindView(R.id.ly_tram_station_root)
        View lyStationRoot;
        @BindView(R.id.ly_tram_station)
        View lyStation;
        @BindView(R.id.station_code_container)
        View stationCodeContainer;
        @BindView(R.id.tram_station_name)
        TextView stationName;
        @BindView(R.id.tram_station_lines)
        TextView stationLines;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind() {
            // Paints the inner layout with the move-element color each time this callback runs.
            lyStation.setBackgroundColor(ContextCompat.getColor(lyStation.getContext(), R.color.color_move_element));
        }

        @Override
        public void onRecycle() {
            // Color 0 is fully transparent, so a recycled holder drops the highlight before it is
            // reused.
            lyStation.setBackgroundColor(0);
        }
    }
}
