/*
 * Holds one subway line's number and colors and paints them as a small badge row in a FastAdapter
 * list. bindView writes the number, sets its text color and tints the badge background. The
 * favourite and near station items also read lineNumber through getLineNumber to build their line
 * strings.
 */
package com.alnoria.android.transitfy.ui.model.subway;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoria.android.transitfy.R;

import java.util.List;

public class LineSubwayStationViewModel extends com.mikepenz.fastadapter.items.AbstractItem<LineSubwayStationViewModel, LineSubwayStationViewModel.ViewHolder> {
	private String stationCode;
	private String lineNumber;
	private String backgroundColor;
	private String textColor;

	public LineSubwayStationViewModel(String stationCode, String lineNumber, String backgroundColor, String textColor) {
		this.stationCode = stationCode;
		this.lineNumber = lineNumber;
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
	}

	public String getLineNumber() {
		return lineNumber;
	}

	@Override
	public void bindView(LineSubwayStationViewModel.ViewHolder holder, List payloads) {
		super.bindView(holder, payloads);

		holder.lineNumber.setText(lineNumber);

		// textColor and backgroundColor must both be strings Color.parseColor accepts, such as
		// "#FFFFFF". Unlike the station items there is no fallback, so a bad value throws
		// IllegalArgumentException.
		holder.lineNumber.setTextColor(Color.parseColor(textColor));

		holder.lineNumber.getBackground().setColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC_ATOP);
	}

	@Override
	public LineSubwayStationViewModel.ViewHolder getViewHolder(View view) {
		return createViewHolder(view);
	}

	public LineSubwayStationViewModel.ViewHolder createViewHolder(View v) {
		return new LineSubwayStationViewModel.ViewHolder(v);
	}

	@Override
	public int getType() {
		return R.id.fastadapter_route_subway_line_id;
	}

	@Override
	public int getLayoutRes() {
		// This item uses the item_line_bus_stop layout, so that layout must hold a TextView with
		// id line_number.
		return R.layout.item_line_bus_stop;
	}

	protected static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.line_number) TextView lineNumber;

		public ViewHolder(android.view.View view) {
			super(view);

			ButterKnife.bind(this, itemView);
		}

	}

}
