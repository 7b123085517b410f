/*
 * Connects NearSubwayStationViewModel.ViewHolder to its four row views: the code circle, the name,
 * the line list and the distance text. The constructor looks each one up by id in source, and
 * unbind clears them once.
 */
package com.alnoria.android.transitfy.ui.model.subway;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alnoria.android.transitfy.R;

public class NearSubwayStationViewModel$ViewHolder_ViewBinding implements Unbinder {
	private com.alnoria.android.transitfy.ui.model.subway.NearSubwayStationViewModel.ViewHolder target;

	public NearSubwayStationViewModel$ViewHolder_ViewBinding(NearSubwayStationViewModel.ViewHolder target,
	                                                         View source) {
		this.target = target;

		// A missing id, or a view of the wrong type, makes these lookups throw
		// IllegalStateException naming the quoted field.
		target.stationCodeContainer = butterknife.internal.Utils.findRequiredView(source, R.id.station_code_container, "field 'stationCodeContainer'");
		target.stationName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subway_station_name, "field 'stationName'", TextView.class);
		target.stationLines = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subway_station_lines, "field 'stationLines'", TextView.class);
		target.stationDistance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_station_distance, "field 'stationDistance'", TextView.class);
	}

	@Override
	public void unbind() {
		NearSubwayStationViewModel.ViewHolder target = this.target;
		// target is nulled before the fields, so a second unbind fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.stationCodeContainer = null;
		target.stationName = null;
		target.stationLines = null;
		target.stationDistance = null;
	}
}
