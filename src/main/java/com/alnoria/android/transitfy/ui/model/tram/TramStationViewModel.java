/*
 * A settable station model that doubles as a FastAdapter row: setters fill it from station data,
 * and bindView tints the code badge with the station colour, shows the name, and lists the line
 * numbers of the station's lines. Direction, coordinates, favourite flag and note are kept on the
 * model but are not drawn by this row. A null colour falls back to the theme colour, and a null
 * line list leaves the lines text empty.
 */
package com.alnoria.android.transitfy.ui.model.tram;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alnoria.android.transitfy.R;

import java.util.List;

/**
 * Row for a tram station of a route or a search. Two setters keep the station DTO's names:
 * district is the direction and url the note.
 */
public class TramStationViewModel extends com.mikepenz.fastadapter.items.AbstractItem<TramStationViewModel, TramStationViewModel.ViewHolder> {
    private String id;
    private String code;
    private String name;
    private String direction;
    private double latitude;
    private double longitude;
    private List<LineTramStationViewModel> lines;
    private boolean favorite;
    private String color;
    private String note;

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

    public List<LineTramStationViewModel> getLines() {
        return lines;
    }

    public void setLines(List<LineTramStationViewModel> lines) {
        this.lines = lines;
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

    public void setUrl(String note) {
        this.note = note;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // Without a colour the badge takes colorPrimary.
        int color = this.color != null ? Color.parseColor(this.color) :
                ContextCompat.getColor(holder.stationCode.getContext(), R.color.colorPrimary);
        // SRC_ATOP tints only the pixels the badge background already has, keeping its shape.
        holder.stationCode.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        holder.stationName.setText(name);
        // Each getLineNumber value is followed by two spaces, so lines numbered 1 and 3 give "1  3
        // " with a trailing gap; a null or empty list gives "".
        StringBuilder text = new StringBuilder();
        if (lines != null) {
            for (LineTramStationViewModel line : lines) {
                text.append(line.getLineNumber()).append("  ");
            }
        }
        // The text is set on every bind, even when empty, so a recycled row never keeps the lines
        // of the station it showed before.
        holder.stationLines.setText(text.toString());
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getType() {
        return R.id.fastadapter_tram_line_station_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_tram_station;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * A plain View, because only its background is tinted; no text is written into it.
         */
        View stationCode;
        TextView stationName;
        TextView stationLines;

        public ViewHolder(View view) {
            super(view);
            // These ids must exist in item_tram_station, or findViewById returns null and bindView
            // fails.
            stationCode = view.findViewById(R.id.tram_station_code);
            stationName = view.findViewById(R.id.tram_station_name);
            stationLines = view.findViewById(R.id.tram_station_lines);
        }
    }
}
