/*
 * Represents a tram station near the user, both as a FastAdapter list item and as a map
 * ClusterItem. A caller passes the user's position to updateDistance, which stores the truncated
 * integer result of GeoMath.distanceMeters. bindView later formats that value next to the name,
 * badge and line list. For the map, getPosition lazily builds a LatLng from the coordinates and
 * caches it, and the coordinate setters drop that cache. Equality and hashing depend only on the
 * stop code.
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

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.analytics.MarkerBitmapFactory;
import com.alnoria.android.transitfy.util.GeoMath;

import java.util.List;

public class NearTramStationViewModel extends com.mikepenz.fastadapter.items.AbstractItem<NearTramStationViewModel, NearTramStationViewModel.ViewHolder> implements ClusterItem {
    private String id;
    private String code;
    private String name;
    private String direction;
    private List<LineTramStationViewModel> lines;
    private double latitude;
    private double longitude;
    /**
     * Cache for getPosition; null means it must be rebuilt from latitude and longitude.
     */
    private LatLng latLng;
    private boolean favorite;
    private String color;
    /**
     * Stays 0 until updateDistance is called, so a row bound earlier shows the formatted value for
     * 0.
     */
    private int distance;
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

    public void setDistrict(String direction) {
        this.direction = direction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<LineTramStationViewModel> getLines() {
        return lines;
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


    public void setUrl(String note) {
        this.note = note;
    }

    public void updateDistance(double currentLatitude, double currentLongitude) {
        // The int cast truncates, so 152.9 becomes 152. The shown text changes only when the item
        // is bound again after this call.
        this.distance = (int)GeoMath.distanceMeters(currentLatitude, currentLongitude, this.latitude, this.longitude);
    }

    @Override
    public void bindView(NearTramStationViewModel.ViewHolder holder, List payloads) {
        super.bindView(holder, payloads);
        int color = this.color != null ? Color.parseColor(this.color) :
                ContextCompat.getColor(holder.stationCodeContainer.getContext(), R.color.colorPrimary);
        holder.stationCodeContainer.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        holder.stationName.setText(this.name);
        StringBuilder lines = new StringBuilder();
        // setLines must have run before binding. Each number is followed by two spaces.
        for(int i = 0; i < this.lines.size(); i++) {
            lines.append(this.lines.get(i).getLineNumber()).append("  ");
        }
        lines.trimToSize();
        holder.stationLines.setText(lines.toString());
        // Formatting is left to MarkerBitmapFactory.formatDistance; bindView only passes the
        // stored integer.
        holder.stationDistance.setText(MarkerBitmapFactory.formatDistance(distance));
    }

    @Override
    public NearTramStationViewModel.ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public com.google.android.gms.maps.model.LatLng getPosition() {
        // Built on the first request and reused until a coordinate setter clears it.
        if(this.latLng == null) {
            this.latLng = new com.google.android.gms.maps.model.LatLng(this.latitude, this.longitude);
        }

        return this.latLng;
    }

    @Override
    public String getTitle() {
        // Code "T1" and name "Plaza" give "T1 - Plaza". A null field appears as "null", because
        // string concatenation converts null that way.
        return this.code + " - " + this.name;
    }

    @Override
    public String getSnippet() {
        // No snippet text is supplied for the map item.
        return null;
    }

    @Override
    public int getType() {
        return R.id.fastadapter_tram_station_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_near_tram_station;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
        // Clearing the cache makes the next getPosition call reflect the new latitude;
        // setLongitude does the same for longitude.
        this.latLng = null;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        this.latLng = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NearTramStationViewModel that = (NearTramStationViewModel) o;

        // stations are the same when both have the same code
        if (this.code != null && that.code != null) {
            // Both branches return result, so this gives the same outcome as comparing the codes
            // directly.
            boolean result = this.code.equals(that.code);
            if (result) {
                return true;
            } else {
                return result;
            }
        }

        // Reached when either code is null, so such an item equals only itself.
        return false;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Only code contributes, in line with equals. For example, code "A" hashes to 65, and a
        // null code hashes to 0.
        result = 31 * result + (this.code != null ? this.code.hashCode() : 0);

        return result;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.station_code_container)
        View stationCodeContainer;
        @BindView(R.id.tram_station_name)
        TextView stationName;
        @BindView(R.id.tram_station_lines)
        TextView stationLines;
        @BindView(R.id.tv_station_distance)
        TextView stationDistance;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
