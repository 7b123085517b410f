/*
 * A nearby bus stop that is both a list row and a map cluster item. Setters fill it after
 * construction without arguments. updateDistance works out the distance from a reference point,
 * and bindView formats it for the row, so call it before binding to show a current value.
 * getPosition builds a LatLng from the coordinates and caches it, and the coordinate setters drop
 * that cache. Equality and hash use the stop number alone.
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

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.analytics.MarkerBitmapFactory;
import com.alnoria.android.transitfy.util.GeoMath;

import java.util.List;

public class NearBusStopViewModel extends AbstractItem<NearBusStopViewModel, NearBusStopViewModel.ViewHolder> implements ClusterItem {

    private String stopId;
    private String stopNumber;
    private String direction;
    private String stopsName;
    private String color;
    private String accentColor;
    private double latitude;
    private double longitude;
    /**
     * Built lazily from latitude and longitude; null means it has to be built again.
     */
    private LatLng position;
    /**
     * Truncated result of the last updateDistance call; 0 until that runs.
     */
    private int distanceMeters;
    private boolean selected;

    private List<LineBusStopViewModel> lines;

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public String getStopNumber() {
        return stopNumber;
    }

    public void setStopNumber(String stopNumber) {
        this.stopNumber = stopNumber;
    }

    /**
     * Writes accentColor, not stopsName; the stop name comes from setStopsName.
     */
    public void setName(String accentColor) {
        this.accentColor = accentColor;
    }

    public String getStopsName() {
        return stopsName;
    }

    public void setStopsName(String stopsName) {
        this.stopsName = stopsName;
    }

    public List<LineBusStopViewModel> getLines() {
        return lines;
    }

    public void setLines(List<LineBusStopViewModel> lines) {
        this.lines = lines;
    }

    /**
     * Writes the selected flag.
     */
    public void setTerminal(boolean selected) {
        this.selected = selected;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Writes the direction field.
     */
    public void setMode(String direction) {
        this.direction = direction;
    }

    // Distance from the given point to this stop, truncated to whole units
    public void updateDistance(double lat, double lon) {
        // Passes the given point first and this stop's stored coordinates second, so set latitude
        // and longitude before calling.
        this.distanceMeters = (int)GeoMath.distanceMeters(lat, lon, latitude, longitude);
    }

    @Override
    public void bindView(ViewHolder holder, List list) {
        super.bindView(holder, list);

        holder.stopNumber.setText(stopNumber);
        // Uses the app's primary colour when no stop colour is set; a colour that is set must
        // parse with Color.parseColor.
        int stopNumberColor = color != null ? Color.parseColor(color) : ContextCompat.getColor(holder.stopNumber.getContext(), R.color.colorPrimary);
        holder.stopNumber.getBackground().setColorFilter(stopNumberColor, PorterDuff.Mode.SRC_ATOP);
        holder.stopsName.setText(stopsName);
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the line numbers with two trailing spaces each, e.g. "12  7  ".
        for(int i = 0; i < lines.size(); i++){
            stringBuilder.append(lines.get(i).getLineNumber()).append("  ");
        }
        stringBuilder.trimToSize();
        holder.stopLines.setText(stringBuilder.toString());
        // Shows the distance from the last computation; before any updateDistance call this
        // formats 0.
        holder.stopDistance.setText(MarkerBitmapFactory.formatDistance(distanceMeters));
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    // Position is cached until latitude or longitude changes
    @Override
    public LatLng getPosition() {
        // A null cache means either first use or a coordinate setter has run since the last build.
        if(position == null) {
            LatLng latLng = new LatLng(latitude, longitude);
            this.position = latLng;
        }
        return position;
    }

    @Override
    public String getTitle() {
        // Marker title, e.g. number "214" and name "Main St" give "214 - Main St"; a null part
        // prints as "null".
        return stopNumber + " - " + stopsName;
    }

    @Override
    public String getSnippet() {

        // Returns null because these items carry no snippet text.
        return null;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
        // Clearing the cache keeps getPosition in step with the new coordinate; setLongitude does
        // the same.
        this.position = null;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        this.position = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NearBusStopViewModel that = (NearBusStopViewModel) o;

        // A null stop number on either side makes two distinct items unequal.
        if(stopNumber == null || that.stopNumber == null) {
            return false;
        }
        else return stopNumber.equals(that.stopNumber);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Hashes the stop number only, in line with equals; a null number gives 0.
        result = 31 * result + (stopNumber != null ? stopNumber.hashCode() : 0);
        return result;
    }

    @Override
    public int getType() {
        // View-type key that keeps these rows apart from other item types in a shared adapter.
        return R.id.fastadapter_bus_stop_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_near_bus_stop;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bus_stop_number)
        TextView stopNumber;
        @BindView(R.id.bus_stop_name)
        TextView stopsName;
        @BindView(R.id.bus_stop_lines)
        TextView stopLines;
        @BindView(R.id.tv_stop_distance)
        TextView stopDistance;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
