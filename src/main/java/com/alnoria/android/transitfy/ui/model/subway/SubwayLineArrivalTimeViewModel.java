/*
 * Shows the next arrivals of one subway line at a station as a FastAdapter row, and sorts such
 * rows by line. bindView paints the line badge from the attached SubwayLineViewModel, or from
 * default colors when none is attached. It then fills the destination and up to two arrivals, each
 * with its minutes and clock time. compareTo orders rows through compareByLine, which needs
 * subwayLine set on both items.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Comparable is raw, so compareTo takes an Object and casts it; comparing against any other type
 * throws ClassCastException.
 */
public class SubwayLineArrivalTimeViewModel extends com.mikepenz.fastadapter.items.AbstractItem<SubwayLineArrivalTimeViewModel, SubwayLineArrivalTimeViewModel.ViewHolder> implements Comparable {
	private SubwayLineViewModel subwayLine;
	private String lineCode;
	private String direction;
	private List<SubwayArrivalViewModel> arrivals;
	/**
	 * Formats each estimate as a 24-hour clock time in the device's default time zone and locale;
	 * each item keeps its own instance.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	public void setSubwayLine(SubwayLineViewModel subwayLine) {
		this.subwayLine = subwayLine;
	}

	public String getLineCode() {
		return lineCode;
	}

	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setArrivals(List<SubwayArrivalViewModel> arrivals) {
		this.arrivals = arrivals;
	}

	@Override
	public ViewHolder getViewHolder(View view) {
		return createViewHolder(view);
	}

	public ViewHolder createViewHolder(View v) {
		return new ViewHolder(v);
	}

	@Override
	public void bindView(ViewHolder holder, List payloads) {
		super.bindView(holder, payloads);

		holder.line.setText(lineCode);

		// With no line attached, the badge uses white text on default_line_background_color. With
		// a line attached, both of its colors must parse with Color.parseColor.
		if (subwayLine != null) {
			holder.line.setTextColor(Color.parseColor(subwayLine.getTextColor()));
			holder.line.getBackground()
					.setColorFilter(Color.parseColor(subwayLine.getBackgroundColor()), PorterDuff.Mode.SRC_ATOP);
		} else {
			holder.line.setTextColor(ContextCompat.getColor(holder.line.getContext(), R.color.white));
			holder.line.getBackground().setColorFilter(ContextCompat.getColor(holder.line.getContext(), R.color.default_line_background_color), PorterDuff.Mode.SRC_ATOP);
		}

		// destino is cleared when there are no arrivals. arrivals must be set before
		// binding.
		if (arrivals.size() > 0)
			holder.destino.setText(arrivals.get(0).getDestination());
		else
			holder.destino.setText("");

		// One Calendar serves both estimates; each block resets it to now before adding that
		// arrival's seconds.
		Calendar calendar = Calendar.getInstance();

		String minutes;
		String estimate;

		if (arrivals.size() >= 1) {

			minutes = String.valueOf(arrivals.get(0).getMinutes());

			calendar.setTime(new Date());
			// The clock time is now plus the arrival's seconds, so at 14:05:00 an arrival 150
			// seconds away shows 14:07:30. The minutes text comes separately from getMinutes and
			// is passed into estimates_subway_text.
			calendar.add(Calendar.SECOND, arrivals.get(0).getSeconds());

			estimate = timeFormat.format(calendar.getTime());

			holder.firstEstimate.setText(holder.firstEstimate.getContext().getString(R.string.estimates_subway_text, minutes));
			holder.firstEstimateDate.setText(estimate);

			holder.firstEstimate.setVisibility(View.VISIBLE);
			holder.firstEstimateDate.setVisibility(View.VISIBLE);

		} else {

			// With no arrivals, both first-estimate views collapse and their text is reset to "-",
			// so nothing from an earlier binding of this holder remains.
			holder.firstEstimate.setVisibility(View.GONE);
			holder.firstEstimateDate.setVisibility(View.GONE);

			holder.firstEstimate.setText("-");
			holder.firstEstimateDate.setText("-");

		}

		// The second pair follows the same rules using arrivals.get(1), so a single arrival shows
		// only the first pair.
		if (arrivals.size() >= 2) {

			minutes = String.valueOf(arrivals.get(1).getMinutes());

			calendar.setTime(new Date());
			calendar.add(Calendar.SECOND, arrivals.get(1).getSeconds());

			estimate = timeFormat.format(calendar.getTime());

			holder.secondeEstimate.setText(holder.secondeEstimate.getContext().getString(R.string.estimates_subway_text, minutes));
			holder.secondeEstimateDate.setText(estimate);

			holder.secondeEstimate.setVisibility(View.VISIBLE);
			holder.secondeEstimateDate.setVisibility(View.VISIBLE);

		} else {

			holder.secondeEstimate.setVisibility(View.GONE);
			holder.secondeEstimateDate.setVisibility(View.GONE);

			holder.secondeEstimate.setText("-");
			holder.secondeEstimateDate.setText("-");

		}

	}

	@Override
	public int compareTo(Object o) {
		SubwayLineArrivalTimeViewModel other = (SubwayLineArrivalTimeViewModel) o;

		return compareByLine(other);
	}

	/**
	 * Reads subwayLine from both items, so each must have one. Items with a null code sort
	 * after items with a code, and two null codes compare as equal.
	 */
	public int compareByLine(SubwayLineArrivalTimeViewModel other) {
		if (subwayLine.getLineCode() == null) {
			return other.subwayLine.getLineCode() == null ? 0 : 1;
		}
		if (other.subwayLine.getLineCode() == null) {
			return -1;
		}
		// String.compareTo compares character by character, so line "10" sorts before "2".
		return subwayLine.getLineCode().compareTo(other.subwayLine.getLineCode());
	}

	@Override
	public int getType() {
		return R.id.fastadapter_subway_estimate_id;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_list_subway_estimated_time;
	}

	protected static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.line_code) TextView line;
		@BindView(R.id.route) TextView destino;
		@BindView(R.id.first_subway_line_estimate) TextView firstEstimate;
		@BindView(R.id.second_subway_line_estimate) TextView secondeEstimate;
		@BindView(R.id.first_subway_line_estimate_date) TextView firstEstimateDate;
		@BindView(R.id.second_subway_line_estimate_date) TextView secondeEstimateDate;

		public ViewHolder(android.view.View view) {
			super(view);

			ButterKnife.bind(this, itemView);
		}

	}
}
