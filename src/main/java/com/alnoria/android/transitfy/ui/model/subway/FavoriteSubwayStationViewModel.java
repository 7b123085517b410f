/*
 * Holds one favourite subway station's data and paints it into a FastAdapter list row that can be
 * dragged and swiped. Setters fill the fields, then bindView reads hidden, color, stationName and
 * lines to set visibility, tint the code circle and fill the name and line-number text. The nested
 * ViewHolder gets its views through ButterKnife when it is created. Its AttachCallbacks hooks
 * switch the row background between a highlight color and none. Equality and hashing use only
 * stationKey, so two items with the same key match whatever their other fields hold.
 */
package com.alnoria.android.transitfy.ui.model.subway;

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

/**
 * The IDraggable and ISwipeable interfaces expose the draggable and swipeable flags below to the
 * drag and swipe extensions.
 */
public class FavoriteSubwayStationViewModel
        extends com.mikepenz.fastadapter.items.AbstractItem<FavoriteSubwayStationViewModel, FavoriteSubwayStationViewModel.ViewHolder>
        implements com.mikepenz.fastadapter_extensions.drag.IDraggable<FavoriteSubwayStationViewModel, IItem>,
        com.mikepenz.fastadapter_extensions.swipe.ISwipeable<FavoriteSubwayStationViewModel, IItem> {

    private String code;
    private String stationKey;
    private String stationName;
    private String subtitle;
    private double latitude;
    private double longitude;
    private List<LineSubwayStationViewModel> lines;
    private boolean pinned;
    private String color;
    private String borderColor;
    /**
     * By default an item is shown and can be both swiped and dragged, until the setters or the
     * with methods change that.
     */
    private boolean hidden = false;
    private boolean swipeable = true;
    private boolean draggable = true;

    public FavoriteSubwayStationViewModel() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStationKey() {
        return stationKey;
    }

    public void setStationKey(String key) {
        this.stationKey = key;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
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

    public void setLines(List<LineSubwayStationViewModel> lines) {
        this.lines = lines;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void bindView(ViewHolder holder, List payloads) {
        super.bindView(holder, payloads);

        // Only the inner lyStation collapses, and lyStationRoot's visibility is left as it is.
        holder.lyStation.setVisibility(hidden ? View.GONE : View.VISIBLE);

        int circleColor;

        // A set color must be a string Color.parseColor accepts, such as "#FF0000", or it throws
        // IllegalArgumentException. A null color falls back to colorPrimary.
        if (color != null) {
            circleColor = Color.parseColor(color);
        } else {
            circleColor = ContextCompat.getColor(holder.stationCodeContainer.getContext(), R.color.colorPrimary);
        }

        // SRC_ATOP paints circleColor only where the background drawable is opaque, so the circle
        // keeps its shape and only its fill changes.
        holder.stationCodeContainer.getBackground()
                .setColorFilter(circleColor, PorterDuff.Mode.SRC_ATOP);

        holder.stationName.setText(stationName);

        StringBuilder str = new StringBuilder();
        // lines must be set before binding. Each line number is followed by two spaces, so "1" and
        // "3" give "1  3  ". trimToSize only shrinks the builder's capacity and leaves the text as
        // it is.
        for (int i = 0; i < lines.size(); i++) {
            str.append(lines.get(i).getLineNumber());
            str.append("  ");
        }
        str.trimToSize();
        holder.stationLines.setText(str.toString());
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // FastAdapter calls this with the view inflated from getLayoutRes, and createViewHolder
        // builds the holder.
        return createViewHolder(view);
    }

    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public boolean isDraggable() {
        return draggable;
    }

    /**
     * Returns this so calls can be chained; withIsDraggable goes through here, and setSwipeable
     * follows the same pattern.
     */
    public com.alnoria.android.transitfy.ui.model.subway.FavoriteSubwayStationViewModel setDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    @Override
    public com.alnoria.android.transitfy.ui.model.subway.FavoriteSubwayStationViewModel withIsDraggable(boolean draggable) {
        return setDraggable(draggable);
    }

    @Override
    public boolean isSwipeable() {
        return swipeable;
    }

    public com.alnoria.android.transitfy.ui.model.subway.FavoriteSubwayStationViewModel setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
        return this;
    }

    @Override
    public com.alnoria.android.transitfy.ui.model.subway.FavoriteSubwayStationViewModel withIsSwipeable(boolean swipeable) {
        return setSwipeable(swipeable);
    }

    @Override
    public boolean equals(Object o) {
        // Items match only by stationKey. An item with a null key equals no other item, even one
        // whose key is also null, but it still equals itself through the identity check.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com.alnoria.android.transitfy.ui.model.subway.FavoriteSubwayStationViewModel that =
                (com.alnoria.android.transitfy.ui.model.subway.FavoriteSubwayStationViewModel) o;
        if (stationKey == null || that.stationKey == null) {
            return false;
        } else {
            return stationKey.equals(that.stationKey);
        }
    }

    @Override
    public int hashCode() {
        // Because result starts at 0, the sum is just the key's hash. For example, 31 * 0 +
        // "A".hashCode() gives 65, which fits the equals rule that only stationKey counts.
        int result = 0;
        // A null key adds 0.
        result = 31 * result + (stationKey != null ? stationKey.hashCode() : 0);
        return result;
    }

    @Override
    public int getType() {
        return R.id.fastadapter_favorite_subway_station_item_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_favorite_subway_stop;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor and are null again after the
     * binding's unbind.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder implements AttachCallbacks {
        @BindView(R.id.ly_subway_station_root)
        View lyStationRoot;
        @BindView(R.id.ly_subway_station)
        View lyStation;
        @BindView(R.id.station_code_container)
        View stationCodeContainer;
        @BindView(R.id.subway_station_name)
        TextView stationName;
        @BindView(R.id.subway_station_lines)
        TextView stationLines;

        public ViewHolder(android.view.View view) {
            super(view);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind() {
            // Highlights the row with color_move_element while the bind hook is in effect.
            lyStation.setBackgroundColor(ContextCompat.getColor(lyStation.getContext(), R.color.color_move_element));
        }

        @Override
        public void onRecycle() {
            // 0 is a fully transparent color, so this removes the highlight.
            lyStation.setBackgroundColor(0);
        }
    }

}
