/*
 * Represents a bus stop as a list row. Setters fill the code, number, name, colour, coordinates,
 * favourite flag and the lines serving the stop. bindView shows the number on a badge tinted with
 * the stop's colour or with colorPrimary. It also shows the name and all line numbers joined into
 * one string. getCode and getId both return the stop code.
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

public class BusStopViewModel extends AbstractItem<BusStopViewModel, BusStopViewModel.ViewHolder> {

    private String stopCode;
    private String stopNumber;
    private String stopName;
    private String stopAddress;
    private double latitude;
    private double longitude;
    /**
     * Must be set before bindView, which iterates over it.
     */
    private List<LineBusStopViewModel> lines;
    private boolean favorite;
    /**
     * Optional colour string for the number badge; when null, bindView uses colorPrimary instead.
     */
    private String color;
    private String description;

    /**
     * Constructor.
     */
    public BusStopViewModel() {
        super();
    }

    public String getCode() {
        return stopCode;
    }

    public String getId() {
        return stopCode;
    }

    public void setCode(String stopCode) {
        this.stopCode = stopCode;
    }

    public String getNumber() {
        return stopNumber;
    }

    public void setNumber(String stopNumber) {
        this.stopNumber = stopNumber;
    }

    public void setMode(String stopAddress) {
        this.stopAddress = stopAddress;
    }

    public String getName() {
        return stopName;
    }

    public void setName(String stopName) {
        this.stopName = stopName;
    }

    public List<LineBusStopViewModel> getLines() {
        return lines;
    }

    public void setLines(List<LineBusStopViewModel> lines) {
        this.lines = lines;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        viewHolder.stopNumber.setText(stopNumber);

        // A non-null colour must be parsable by Color.parseColor, or binding throws.
        int colorNumber = color != null ? Color.parseColor(color) : ContextCompat.getColor(viewHolder.stopNumber.getContext(), R.color.colorPrimary);
        viewHolder.stopNumber.getBackground().setColorFilter(colorNumber,
                PorterDuff.Mode.SRC_ATOP);

        viewHolder.stopsName.setText(this.stopName);

        // Build the string to show lines
        StringBuilder sb = new StringBuilder();
        // Each line number is followed by two spaces, e.g. "5" and "12" give "5  12  ". trimToSize
        // only shrinks the builder's capacity and leaves those trailing spaces in place.
        for (int i = 0; i < lines.size(); i++) {
            sb.append(lines.get(i).getLineNumber());
            sb.append("  ");
        }
        sb.trimToSize();
        viewHolder.stopLines.setText(sb.toString());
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

    public void setStopId(String description) {
        this.description = description;
    }

    @Override
    public int getType() {
        return R.id.fastadapter_route_bus_line_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_bus_stop;
    }

    /**
     * ButterKnife.bind fills these three fields through BusStopViewModel$ViewHolder_ViewBinding.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bus_stop_number)
        TextView stopNumber;

        @BindView(R.id.bus_stop_name)
        TextView stopsName;

        @BindView(R.id.bus_stop_lines)
        TextView stopLines;

        /**
         * Default constructor.
         *
         * @param view Item view instance.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
