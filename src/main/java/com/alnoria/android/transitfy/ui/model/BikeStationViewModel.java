/*
 * Holds one bike station both as a FastAdapter list row and as a map cluster item. Setters fill
 * the station's data, and updateDistance stores the distance from a given point. bindView writes
 * the name, the distance, the number badge and a bike/terminal summary into the ViewHolder.
 * computeAvailability turns available bikes and capacity into a BikeAvailability band, and
 * getAvailabilityColor maps that band to a colour resource. That colour tints the badge and the
 * summary counts, and getColor and getMarkerId return it. Equality and hashing depend only on the
 * station number.
 */
package com.alnoria.android.transitfy.ui.model;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.Spanned;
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

public class BikeStationViewModel extends AbstractItem<BikeStationViewModel, BikeStationViewModel.ViewHolder> implements ClusterItem {

    /**
     * computeAvailability returns only the first four constants; FAVORITE is never produced by it.
     */
    public enum BikeAvailability {
        WITHOUT_DATA_BIKE, FEW_BIKES, NORMAL_BIKES, A_LOT_OF_BIKES,
        FAVORITE
    }

    private String stationNumber;
    private String stationName;
    private int availableBikes;
    private int terminals;
    private int capacity;
    /**
     * Integer distance written by updateDistance; it stays 0 until that is called, and bindView
     * shows whatever is stored.
     */
    private int distance;
    private String stationAddress;
    private double latitude;
    private double longitude;
    /**
     * Built lazily by getPosition from latitude and longitude and then kept.
     */
    private LatLng position;
    private String stationType;
    private boolean favorite;
    private String operator;
    private String id;
    private String ringColor;

    private static final String DEFAULT_RING_COLOR = "#1565C0";

    /**
     * Constructor.
     */
    public BikeStationViewModel() {
        super();
    }

    public String getStationNumber() {
        return stationNumber;
    }

    public void setStationNumber(String stationNumber) {
        this.stationNumber = stationNumber;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getAvailableBikes() {
        return availableBikes;
    }

    public void setAvailableBikes(int availableBikes) {
        this.availableBikes = availableBikes;
    }

    public int getTerminals() {
        return terminals;
    }

    public void setTerminals(int terminals) {
        this.terminals = terminals;
    }

    /**
     * Measures from the given point to this station's own latitude and longitude, so those must be
     * set first. The int cast truncates, e.g. 152.9 becomes 152.
     */
    public void updateDistance(double latitude, double longitude) {
        double distance = GeoMath.distanceMeters(latitude, longitude, this.latitude, this.longitude);
        this.distance = (int) distance;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * The station id ("PL_WAW_012") that the favourite and detail requests take.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return stationName;
    }

    public int getBikesAvailable() {
        return availableBikes;
    }

    public int getFreeTerminals() {
        return terminals;
    }

    public int getTotalTerminals() {
        return capacity;
    }

    public boolean isFavourite() {
        return favorite;
    }

    /**
     * The favourite's colour, or the default favourite colour (fav_stop_default) when it has none.
     */
    public String getRingColor() {
        // An empty string counts as missing just like null.
        return ringColor != null && !ringColor.isEmpty() ? ringColor : DEFAULT_RING_COLOR;
    }

    public void setRingColor(String ringColor) {
        this.ringColor = ringColor;
    }

    /**
     * The availability colour, as getAvailabilityColor.
     */
    public int getColor(Context context) {
        return getAvailabilityColor(context);
    }

    /**
     * The map marker's colour: the availability colour.
     */
    public int getMarkerId(Context context) {
        return getAvailabilityColor(context);
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        viewHolder.stationName.setText(stationName);
        // The distance text comes from MarkerBitmapFactory.formatDistance applied to the truncated
        // integer distance.
        viewHolder.stationDistance.setText(MarkerBitmapFactory.formatDistance(distance));

        // The badge background is tinted with the availability colour; SRC_ATOP paints only where
        // the drawable is already opaque, so the badge keeps its shape.
        int colorAvailability = getAvailabilityColor(viewHolder.stationNumber.getContext());
        viewHolder.stationNumber.getBackground().setColorFilter(colorAvailability, PorterDuff.Mode.SRC_ATOP);
        viewHolder.stationNumber.setText(stationNumber);

        // Masking with 0xFFFFFF drops the alpha byte so the HTML font tag gets exactly six hex
        // digits, e.g. 0xFF00AA00 becomes "#00AA00".
        String hexColor = String.format("#%06X", (0xFFFFFF & colorAvailability));
        // Builds "<bikes> <plural> • <terminals> <plural>" with both numbers in the availability
        // colour. Each plural form is chosen by its own count, so 1 bike and 3 terminals get
        // different forms.
        Spanned spanContentBikes = Html.fromHtml("<font color='" + hexColor + "'>" + availableBikes + "</font>" +
                " " + viewHolder.stationNumber.getResources().getQuantityString(R.plurals.bike_numbers, availableBikes) + " \u2022 "
                + "<font color='" + hexColor + "'>" + terminals + "</font>" +
                " " + viewHolder.stationNumber.getResources().getQuantityString(R.plurals.bike_terminals, terminals));
        viewHolder.bikesDetails.setText(spanContentBikes, TextView.BufferType.SPANNABLE);

    }

    /**
     * Resolves the band from computeAvailability to a colour resource through context.
     * WITHOUT_DATA_BIKE is handled by the default branch.
     */
    public int getAvailabilityColor(Context context) {
        BikeAvailability  bikeAvailability= computeAvailability();
        int colorAvailability;
        switch (bikeAvailability) {
            case A_LOT_OF_BIKES:
                colorAvailability = ContextCompat.getColor(context, R.color.bike_station_full);
                break;
            case NORMAL_BIKES:
                colorAvailability = ContextCompat.getColor(context, R.color.bike_station_normal);
                break;
            case FEW_BIKES:
                colorAvailability = ContextCompat.getColor(context, R.color.bike_station_low);
                break;
            default:
                colorAvailability = ContextCompat.getColor(context, R.color.bike_station_without_data);
                break;
        }

        return colorAvailability;
    }


    /**
     * percent stays -1 unless capacity is positive, and -1 marks missing data. Integer division
     * truncates, e.g. 5 bikes of 21 gives 23.
     */
    private BikeAvailability computeAvailability (){

        BikeAvailability bikeAvailability = BikeAvailability.A_LOT_OF_BIKES;

        int percent=-1;
        if (capacity>0){
            percent = (availableBikes *100/capacity);
        }

        // A negative bike count or a non-positive capacity means no data. Otherwise 0–25 % is
        // FEW_BIKES (0 bikes included) and 26–50 % is NORMAL_BIKES; anything higher keeps the
        // initial A_LOT_OF_BIKES. With capacity 20: 4 bikes is 20 % (FEW), 8 is 40 % (NORMAL) and
        // 15 is 75 % (A_LOT). Counts above capacity exceed 100 % and still land in A_LOT_OF_BIKES.
        if (availableBikes<0 || percent==-1){
            bikeAvailability = BikeAvailability.WITHOUT_DATA_BIKE;
        } else {
            if (percent<=25){
                bikeAvailability = BikeAvailability.FEW_BIKES;
            } else if (percent <=50){
                bikeAvailability = BikeAvailability.NORMAL_BIKES;
            }
        }

        return bikeAvailability;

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

    @Override
    public LatLng getPosition() {

        // The LatLng is created on the first call and reused. Latitude and longitude must
        // therefore be set before the first call; later setter calls do not change the cached
        // value.
        if (position == null) {
            position = new LatLng(latitude, longitude);
        }
        return position;
    }


    @Override
    public String getTitle() {
        // Yields e.g. "12 - Central"; a null number or name appears as "null".
        return stationNumber + " - " + stationName;
    }


    // Stations are equal only when both have the same station number.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BikeStationViewModel that = (BikeStationViewModel) o;

        // Two different objects that both have a null number are unequal, even to each other.
        if (stationNumber != null && that.stationNumber!=null) {
            return stationNumber.equals(that.stationNumber);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Only the station number counts, as in equals. A null number adds 0.
        int result = 0;
        result = 31 * result + (stationNumber != null ? stationNumber.hashCode() : 0);
        return result;
    }

    @Override
    public String getSnippet() {
        // No snippet is supplied for the cluster marker.
        return null;
    }

    @Override
    public int getType() {
        // FastAdapter uses this id to tell item types apart, so it must not be shared with other
        // item classes.
        return R.id.fastadapter_bike_stop_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_bike_station;
    }


    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bike_station_number)
        TextView stationNumber;

        @BindView(R.id.bike_station_name)
        TextView stationName;

        @BindView(R.id.tv_station_distance)
        TextView stationDistance;

        @BindView(R.id.bikes_details)
        TextView bikesDetails;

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
