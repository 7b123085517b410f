/*
 * Holds one nearby subway station and serves it both as a FastAdapter list row and as a Google
 * Maps cluster item. Coordinates set through setLatitude and setLongitude feed getPosition for the
 * map and updateDistance for the list. bindView shows the distance that updateDistance stored. The
 * position is cached as a LatLng and dropped whenever either coordinate changes, so the next
 * getPosition call sees the new values. Equality and hashing depend only on stationKey.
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

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.analytics.MarkerBitmapFactory;
import com.alnoria.android.transitfy.util.GeoMath;

import java.util.List;

public class NearSubwayStationViewModel extends com.mikepenz.fastadapter.items.AbstractItem<NearSubwayStationViewModel, NearSubwayStationViewModel.ViewHolder>
		implements ClusterItem {

	private String code;
	private	 String stationKey;
	private String stationName;
	private String subtitle;
	private List<LineSubwayStationViewModel> lines;
	/**
	 * Cache for getPosition; null means it must be rebuilt from latitude and longitude.
	 */
	private LatLng position;
	private double latitude;
	private double longitude;
	private boolean pinned;
	private String color;
	private String borderColor;
	/**
	 * Truncated result of the last updateDistance call, or 0 until that method runs.
	 */
	private int distance;

	public NearSubwayStationViewModel() { }

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getStationKey() {
		return stationKey;
	}

	public void setStationKey(String stationKey) {
		this.stationKey = stationKey;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public List<LineSubwayStationViewModel> getLines() {
		return lines;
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

	public void updateDistance(double latitude, double longitude) {
		// Measures from the given point to this station's coordinates and drops the fraction in
		// the int cast, so 152.9 becomes 152. bindView only shows the stored value, so this must
		// run again whenever the reference point changes.
		distance =
				(int) GeoMath.distanceMeters(latitude, longitude, this.latitude, this.longitude);
	}

	@Override
	public void bindView(NearSubwayStationViewModel.ViewHolder holder, List payloads) {
		super.bindView(holder, payloads);

		int circleColor;

		// A null color falls back to colorPrimary; a set one must be accepted by Color.parseColor
		// or it throws.
		if (color != null) {
			circleColor = Color.parseColor(color);
		} else {
			circleColor = ContextCompat.getColor(holder.stationCodeContainer.getContext(),
					R.color.colorPrimary);
		}

		holder.stationCodeContainer.getBackground()
		                           .setColorFilter(circleColor, PorterDuff.Mode.SRC_ATOP);

		holder.stationName.setText(stationName);

		StringBuilder str = new StringBuilder();
		// lines must be set before binding. Each number gets two trailing spaces, so "1" and "3"
		// give "1  3  ".
		for (int i = 0; i < lines.size(); i++) {
			str.append(lines.get(i).getLineNumber());
			str.append("  ");
		}
		str.trimToSize();
		holder.stationLines.setText(str.toString());

		// The distance text comes from MarkerBitmapFactory.formatDistance, given the truncated
		// int.
		holder.stationDistance.setText(MarkerBitmapFactory.formatDistance(distance));
	}

	@Override
	public NearSubwayStationViewModel.ViewHolder getViewHolder(View view) {
		return createViewHolder(view);
	}

	public NearSubwayStationViewModel.ViewHolder createViewHolder(View v) {
		return new NearSubwayStationViewModel.ViewHolder(v);
	}

	@Override
	public LatLng getPosition() {
		// Built lazily and reused until a coordinate setter clears it.
		if (position == null) {
			position = new LatLng(latitude, longitude);
		}
		return position;
	}

	@Override
	public String getTitle() {
		// A null key or name is written out as "null", for example "null - Central".
		return stationKey + " - " + stationName;
	}

	@Override
	public String getSnippet() {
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

		NearSubwayStationViewModel that = (NearSubwayStationViewModel) o;

		// A null key on either side makes the items unequal, unless both references point to the
		// same object.
		if (stationKey == null || that.stationKey == null) {
			return false;
		} else {
			boolean result = stationKey.equals(that.stationKey);
			if (!result) return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		int result = 0;
		// Equals stationKey.hashCode(), or 0 for a null key, since result starts at 0.
		result = 31 * result + (stationKey != null ? stationKey.hashCode() : 0);
		return result;
	}

	@Override
	public int getType() {
		return R.id.fastadapter_subway_station_id;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_near_subway_station;
	}

	protected static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.station_code_container) View stationCodeContainer;
		@BindView(R.id.subway_station_name) TextView stationName;
		@BindView(R.id.subway_station_lines) TextView stationLines;
		@BindView(R.id.tv_station_distance) TextView stationDistance;

		public ViewHolder(android.view.View view) {
			super(view);

			ButterKnife.bind(this, itemView);
		}
	}

}
