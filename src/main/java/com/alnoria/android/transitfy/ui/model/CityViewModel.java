/*
 * Represents one city as a list item: it carries the city's names, codes, image URL, map
 * coordinates, country and transport operators, and draws them into a row. The adapter gets a
 * holder through getViewHolder, whose constructor binds the six views. It then calls the generic
 * bindView, which casts the holder and fills the name, the background image and the transport
 * icons. Rows are grouped by getSectionKey and labelled by getSectionTitle.
 */
package com.alnoria.android.transitfy.ui.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.alnoria.android.transitfy.R;

import java.util.ArrayList;
import java.util.List;

public class CityViewModel extends com.mikepenz.fastadapter.items.AbstractItem {

    private String cityName;
    private String cityCode;
    private String slug;
    private String subtitle;
    private String imageUrl;
    /**
     * Starts as an empty list in the constructor, so a city with no operators binds with all icons
     * hidden; bindView iterates it, so it must not be set to null.
     */
    private List<CityOperatorViewModel> transports;
    private CityNetworkViewModel details;
    private boolean highlighted;
    //Coordinates
    private double latitude;
    private double longitude;
    private double radius;
    private double zoom;
    private double endLatitude;
    private double endLongitude;
    private String countryCode;

    /**
     * Only the transport list is set up here; every string field stays null and each coordinate
     * 0.0 until its setter runs.
     */
    public CityViewModel() {
        super();
        this.transports = new ArrayList<>();
    }

    // Creates the view holder for the item view
    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createViewHolder(view);
    }

    // Binds the item to a generic view holder
    @Override
    public void bindView(RecyclerView.ViewHolder holder, List list) {
        // The holder must be the inner ViewHolder built by createViewHolder; the cast fails for
        // any other holder type.
        bindView((ViewHolder) holder, list);
    }

    public String getName() {
        return cityName;
    }

    public void setName(String cityName) {
        this.cityName = cityName;
    }

    public String getCode() {
        return cityCode;
    }

    public void setCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<CityOperatorViewModel> getTransports() {
        return transports;
    }

    public void setTransports(List<CityOperatorViewModel> transports) {
        this.transports = transports;
    }

    /**
     * getNetwork and setNetwork read and write the field named details.
     */
    public CityNetworkViewModel getNetwork() {
        return details;
    }

    public void setNetwork(CityNetworkViewModel details) {
        this.details = details;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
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

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Cities are grouped under their country: the key is its code and the title its name.
     */
    public String getSectionKey() {
        return countryCode;
    }

    /**
     * Returns the subtitle field, so the section title is whatever setSubtitle stored.
     */
    public String getSectionTitle() {
        return subtitle;
    }

    // Item type id
    @Override
    public int getType() {
        // This id keeps city rows apart from other item types in the same adapter and must differ
        // from theirs.
        return R.id.fastadapter_city_id;
    }

    // Item layout
    @Override
    public int getLayoutRes() {
        return R.layout.item_city;
    }

    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    public void bindView(ViewHolder viewHolder, List payloads) {
        // Lets the base item apply its own binding before this row's views are filled.
        super.bindView(viewHolder, payloads);

        //Set city name
        viewHolder.cityName.setText(this.getName());

        //Set city image
        Picasso.with(viewHolder.cityBackground.getContext()).load(this.getImageUrl()).into(viewHolder.cityBackground);

        // All four icons are hidden first because holders are reused: a holder that last showed a
        // tram city, now bound to a bus-only city, would otherwise keep its tram icon.
        viewHolder.busTransport.setVisibility(View.GONE);
        viewHolder.bikeTransport.setVisibility(View.GONE);
        viewHolder.subwayTransport.setVisibility(View.GONE);
        viewHolder.tramTransport.setVisibility(View.GONE);

        // Each operator reveals the icon of its type. When two operators share a type, the later
        // one's tint wins; for two BUS entries, enabled then disabled, the bus icon ends with the
        // not-downloaded color.
        for (CityOperatorViewModel transportInfo : this.getTransports()) {
            switch (transportInfo.getType()) {
                case BUS:
                    viewHolder.busTransport.setVisibility(View.VISIBLE);
                    tintTransportIcon(viewHolder.busTransport, transportInfo);
                    break;
                case BIKE:
                    viewHolder.bikeTransport.setVisibility(View.VISIBLE);
                    tintTransportIcon(viewHolder.bikeTransport, transportInfo);
                    break;
                case SUBWAY:
                    viewHolder.subwayTransport.setVisibility(View.VISIBLE);
                    tintTransportIcon(viewHolder.subwayTransport, transportInfo);
                    break;
                case TRAM:
                    viewHolder.tramTransport.setVisibility(View.VISIBLE);
                    tintTransportIcon(viewHolder.tramTransport, transportInfo);
                    break;
            }

        }
    }

    /**
     * Picks the downloaded color for an enabled operator and the not-downloaded color otherwise,
     * and applies it to the icon as a color filter.
     */
    private void tintTransportIcon(ImageView transportIcon, CityOperatorViewModel transportInfo) {
        int color;
        if (transportInfo.isEnabled()) {
            color = ContextCompat.getColor(transportIcon.getContext(), R.color.transport_downloaded);
        } else {
            color = ContextCompat.getColor(transportIcon.getContext(), R.color.transport_not_downloaded);
        }
        transportIcon.setColorFilter(color);
    }

    /*
     * The inner class for the ViewModel, used to make a default implementation where you just need to define your layout.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fields are package-private so the binding class in this package can assign them.
         */
        @BindView(R.id.tv_city_name)
        TextView cityName;
        @BindView(R.id.iv_city_background)
        ImageView cityBackground;
        @BindView(R.id.iv_transport_bus_icon)
        ImageView busTransport;
        @BindView(R.id.iv_transport_bike_icon)
        ImageView bikeTransport;
        @BindView(R.id.iv_transport_subway_icon)
        ImageView subwayTransport;
        @BindView(R.id.iv_transport_tram_icon)
        ImageView tramTransport;

        public ViewHolder(View cell) {
            super(cell);
            // Fills the annotated fields from the cell; bindView reads them, so this must run
            // before any binding.
            ButterKnife.bind(this, cell);
        }

    }

}
