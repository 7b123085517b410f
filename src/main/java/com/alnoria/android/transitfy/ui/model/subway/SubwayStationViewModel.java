/*
 * Represents a subway station as a FastAdapter list item. The adapter asks for its type and
 * layout, builds a ViewHolder whose views ButterKnife binds, then calls bindView to fill that
 * holder from the station's fields. bindView tints the code badge with the station color, shows
 * the name, and joins the numbers of the attached lines into one text. Coordinates, favorite flag,
 * direction and accent color are held through setters but play no part in bindView.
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

import com.alnoria.android.transitfy.R;

import java.util.List;

public class SubwayStationViewModel extends com.mikepenz.fastadapter.items.AbstractItem<SubwayStationViewModel, SubwayStationViewModel.ViewHolder>{
    private String id;
    private String code;
    private String name;
    private String direction;
    private List<LineSubwayStationViewModel> lines;
    private double latitude;
    private double longitude;
    private boolean favorite;
    /**
     * Color string parsed in bindView when set; when it is null, bindView uses the theme's primary
     * color.
     */
    private String color;
    private String accentColor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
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

    public List<LineSubwayStationViewModel> getLines() {
        return lines;
    }

    public void setLines(List<LineSubwayStationViewModel> lines) {
        this.lines = lines;
    }

    @Override
    public void bindView(ViewHolder holder, List payloads) {
        super.bindView(holder, payloads);
        // A non-null color must be a parseable string such as "#FF0000", or parseColor throws
        // IllegalArgumentException.
        int color = this.color != null ? Color.parseColor(this.color) :
                ContextCompat.getColor(holder.stationCodeContainer.getContext(), R.color.colorPrimary);
        // SRC_ATOP paints the color only over pixels the background already draws, so the badge
        // keeps its shape.
        holder.stationCodeContainer.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        holder.stationName.setText(this.name);
        StringBuilder lines = new StringBuilder();
        // setLines must run before binding, because a null list throws NullPointerException here.
        // Each number is followed by two spaces, so lines "1" and "3" give "1  3  ".
        for(int i = 0; i < this.lines.size(); i++) {
            lines.append(this.lines.get(i).getLineNumber()).append("  ");
        }
        // trimToSize only shrinks the buffer's capacity, so the trailing spaces remain in the
        // text.
        lines.trimToSize();
        holder.stationLines.setText(lines.toString());
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    @Override
    public int getType() {
        // Resource id the adapter uses to tell this item type apart from other types in the same
        // list.
        return R.id.fastadapter_subway_station_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_subway_station;
    }

    /**
     * Holds the row's views. ButterKnife fills the annotated fields in the constructor, so they
     * are set once it returns.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.station_code_container)
        View stationCodeContainer;
        @BindView(R.id.subway_station_name)
        TextView stationName;
        @BindView(R.id.subway_station_lines)
        TextView stationLines;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
