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
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.AttachCallbacks;

import java.util.List;

/**
 * Favorite bike station row. isDraggable() reports the selectable flag and isSwipeable() the enabled flag, and both
 * are set through chainable setters.
 */
public class FavoriteBikeStationViewModel extends com.mikepenz.fastadapter.items.AbstractItem
        implements com.mikepenz.fastadapter_extensions.drag.IDraggable<FavoriteBikeStationViewModel, IItem>,
        com.mikepenz.fastadapter_extensions.swipe.ISwipeable<FavoriteBikeStationViewModel, IItem> {

    // Station
    private String stationId;
    private String stationNumber;
    private String stationName;
    private String address;
    private String color;
    private double latitude;
    private double longitude;
    private int terminalCount;

    // Status
    private boolean hidden;
    private boolean selectable;
    private boolean enabled;

    // Creates the view holder for the item view
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createViewHolder(view);
    }

    // Binds the item to a generic view holder
    @Override
    public void bindView(RecyclerView.ViewHolder holder, List list) {
        bindView((ViewHolder) holder, list);
    }

    /**
     * Constructor of fav bike station view model.
     *
     * @param stationId           of station
     * @param stationNumber       of station
     * @param stationName of station
     * @param address             of station
     * @param color               of station
     * @param terminalCount       of station
     * @param latitude            of station
     * @param longitude           of station
     */
    public FavoriteBikeStationViewModel(String stationId, String stationNumber, String stationName, String address, String color, int terminalCount, double latitude, double longitude) {
        super();
        //Station
        this.stationId = stationId;
        this.stationNumber = stationNumber;
        this.stationName = stationName;
        this.address = address;
        this.color = color;
        this.terminalCount = terminalCount;
        this.latitude = latitude;
        this.longitude = longitude;

        //Default params
        this.hidden = false;
        // New items start visible, enabled and selectable.
        this.enabled = true;
        this.selectable = true;
    }

    //Getters

    public String getStationId() {
        return stationId;
    }

    public String getStationNumber() {
        return stationNumber;
    }

    public String getStationName() {
        return stationName;
    }

    public String getColor() {
        return color;
    }

    //Setters

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    //FastAdapter implementation

    // Item type id
    @Override
    public int getType() {
        return R.id.fastadapter_favorite_bike_station_id;
    }

    // Item layout
    @Override
    public int getLayoutRes() {
        return R.layout.item_favorite_bike_station;
    }

    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    /**
     * When hidden is set, only the inner lyBikeStation layout goes GONE, not the root view. The
     * terminal label picks its plural form from terminalCount under the locale's rules, e.g. 1
     * gives "1 " plus the singular text.
     */
    public void bindView(FavoriteBikeStationViewModel.ViewHolder viewHolder, List payloads) {
        super.bindView(viewHolder, payloads);

        //Update status of layout
        viewHolder.lyBikeStation.setVisibility(hidden ? View.GONE : View.VISIBLE);

        // Update bike station number
        viewHolder.stationNumber.setText(this.stationNumber);

        // Update station color
        int busStopColor;
        // A non-null color must be a string Color.parseColor accepts, such as "#RRGGBB", or it
        // throws IllegalArgumentException. A null color falls back to the default favorite color.
        if (this.color != null) {
            busStopColor = Color.parseColor(this.color);
        } else {
            busStopColor = ContextCompat.getColor(viewHolder.stationNumber.getContext(), R.color.fav_stop_default);
        }
        // SRC_ATOP keeps the number badge's background shape and tints it with the station color.
        viewHolder.stationNumber.getBackground().setColorFilter(busStopColor, PorterDuff.Mode.SRC_ATOP);

        // Update station name
        viewHolder.stationName.setText(this.stationName);

        // Update total number of terminals
        viewHolder.tvTotalTerminals.setText(terminalCount + " " + viewHolder.tvTotalTerminals.getResources().getQuantityString(R.plurals.bike_terminals, terminalCount));

    }

    @Override
    public boolean isDraggable() {
        return selectable;
    }

    /**
     * Returns this so it can be chained right after the constructor.
     */
    public FavoriteBikeStationViewModel setSelectable(boolean p) {
        this.selectable = p;
        return this;
    }

    @Override
    public boolean isSwipeable() {
        return enabled;
    }

    public FavoriteBikeStationViewModel setEnabled(boolean p) {
        this.enabled = p;
        return this;
    }

    @Override
    public FavoriteBikeStationViewModel withIsDraggable(boolean draggable) {
        return setSelectable(draggable);
    }

    @Override
    public FavoriteBikeStationViewModel withIsSwipeable(boolean swipeable) {
        return setEnabled(swipeable);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FavoriteBikeStationViewModel that = (FavoriteBikeStationViewModel) o;

        // Only stationNumber is compared. An item with a null number equals nothing but itself,
        // because the identity check above runs first.
        if (stationNumber == null || that.stationNumber == null) return false;

        return stationNumber.equals(that.stationNumber);
    }

    @Override
    public int hashCode() {
        return stationNumber != null ? stationNumber.hashCode() : 0;
    }

    /**
     * The inner class for the ViewModel, used to make a default implementation where you just need to define your layout.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder implements AttachCallbacks {

        @BindView(R.id.ly_bike_station_root)
        View lyRoot;

        @BindView(R.id.ly_bike_station)
        View lyBikeStation;

        @BindView(R.id.bike_station_number)
        TextView stationNumber;

        @BindView(R.id.bike_station_name)
        TextView stationName;

        @BindView(R.id.bike_station_total_terminals)
        TextView tvTotalTerminals;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind() {
            // This highlight color is reset to transparent in onRecycle, so a reused holder does
            // not keep it.
            lyBikeStation.setBackgroundColor(ContextCompat.getColor(lyBikeStation.getContext(),
                    R.color.color_move_element));
        }

        @Override
        public void onRecycle() {
            lyBikeStation.setBackgroundColor(Color.TRANSPARENT);
        }

    }
}
