/*
 * A list row for a bike station. The constructor keeps the id, number, name, terminal count and an
 * optional custom colour. bindView shows the number, the name and a plural-aware terminal count.
 * The number badge takes the custom colour only when the flag is set and the string is present;
 * otherwise it takes the app's primary colour.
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

import com.mikepenz.fastadapter.items.AbstractItem;
import com.alnoria.android.transitfy.R;

import java.util.List;

public class StandardBikeStationViewModel extends AbstractItem<StandardBikeStationViewModel, StandardBikeStationViewModel.ViewHolder> {

    private String stationId;
    private String stationNumber;
    private String stationName;
    private int totalTerminals;
    private boolean hasCustomColor;
    private String customColor;

    public StandardBikeStationViewModel(String stationId, String stationNumber, String stationName, String color, int totalTerminals, boolean hasCustomColor, String customColor) {
        this.stationId = stationId;
        this.stationNumber = stationNumber;
        this.stationName = stationName;
        this.totalTerminals = totalTerminals;
        this.hasCustomColor = hasCustomColor;
        // A colour such as "#43A047" is parsed with Color.parseColor only at bind time, so a
        // malformed string throws there, not here.
        this.customColor = customColor;
    }

    public String getId() {
        return stationId;
    }

    public String getName() {
        return stationName;
    }

    public String getStationNumber() {
        return stationNumber;
    }

    @Override
    public void bindView(ViewHolder holder, List list) {
        super.bindView(holder, list);
        holder.stationNumber.setText(stationNumber);
        // Both conditions are needed: hasCustomColor set with a null string falls back to the
        // primary colour instead of parsing null.
        if(hasCustomColor && customColor != null) {
            int color = Color.parseColor(customColor);
            // SRC_ATOP tints only the opaque pixels of the badge background, keeping its shape;
            // the else branch applies the same mode with the fallback colour.
            holder.stationNumber.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        else {
            int color =  ContextCompat.getColor(holder.stationNumber.getContext(), R.color.colorPrimary);
            holder.stationNumber.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        holder.stationName.setText(stationName);
        // getQuantityString picks the plural form that the locale's rules give for the count, so 1
        // and 5 can select different words; the number itself is put in front with a space, e.g.
        // "5 " followed by the chosen word.
        holder.tvTotalTerminals.setText(totalTerminals + " " + holder.tvTotalTerminals.getResources().getQuantityString(R.plurals.bike_terminals, this.totalTerminals));
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getType() {
        // View-type key for the adapter, so these rows are not mixed with other item types.
        return R.id.fastadapter_favorite_bike_station_id;
    }

    @Override
    public int getLayoutRes() {
        // Layout inflated for each row; it must contain the three ids the binding looks up.
        return R.layout.item_search_bike_station;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bike_station_total_terminals)
        TextView tvTotalTerminals;
        @BindView(R.id.bike_station_number)
        TextView stationNumber;
        @BindView(R.id.bike_station_name)
        TextView stationName;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
