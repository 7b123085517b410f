/*
 * Represents one tram line's upcoming arrivals at a stop as a sortable FastAdapter list item.
 * bindView colors the line badge from the attached line model, or from default resources when
 * there is none, and shows the first arrival's name as the route. It then fills up to two estimate
 * slots, each with minutes to wait and a clock time computed as now plus that arrival's seconds.
 * Sorting through compareTo compares the line codes of the attached line models, so setLine must
 * have been called on every item being sorted.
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

import com.alnoria.android.transitfy.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TramLineArrivalTimeViewModel extends com.mikepenz.fastadapter.items.AbstractItem<TramLineArrivalTimeViewModel, TramLineArrivalTimeViewModel.ViewHolder> implements Comparable {

    /**
     * Supplies the badge colors and the sort key. A null value makes bindView fall back to default
     * colors, but compareLine dereferences it.
     */
    private TramLineViewModel line;
    private String lineCode;
    private String headsign;
    private List<TramArrivalViewModel> estimates;
    /**
     * 24-hour pattern in the default time zone, so an arrival due at 14:05:30 shows as "14:05:30".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    @Override
    public void bindView(ViewHolder holder, List payloads) {
        super.bindView(holder, payloads);
        holder.line.setText(this.lineCode);
        if(this.line != null) {
            // Both color strings from the line model must parse, for example "#FFFFFF".
            holder.line.setTextColor(Color.parseColor(this.line.getTextColor()));
            holder.line.getBackground().setColorFilter(Color.parseColor(this.line.getBackgroundColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            holder.line.setTextColor(ContextCompat.getColor(holder.line.getContext(), R.color.white));
            holder.line.getBackground().setColorFilter(ContextCompat.getColor(holder.line.getContext(), R.color.default_line_background_color), PorterDuff.Mode.SRC_ATOP);
        }
        // The route text is set only when at least one estimate exists. Otherwise it is
        // cleared.
        if(this.estimates.size() > 0) {
            holder.destino.setText(this.estimates.get(0).getName());
        } else {
            holder.destino.setText("");
        }



        // One Calendar serves both slots, so each slot resets it to the current time before adding
        // its own offset.
        final Calendar cal = Calendar.getInstance();
        if(this.estimates.size() >= 1) {
            // Minutes come from integer division of seconds: 125 seconds shows as 2, while the
            // clock time adds the full 125 seconds.
            String minute = String.valueOf(this.estimates.get(0).getMinutes());
            cal.setTime(new Date());
            // For example, at 10:00:00 with 125 seconds the clock text is 10:02:05.
            cal.add(Calendar.SECOND, this.estimates.get(0).getSeconds());
            String hour = timeFormat.format(cal.getTime());
            holder.firstEstimate.setText(holder.firstEstimate.getContext().getString(R.string.estimates_tram_text, minute));
            holder.firstEstimateDate.setText(hour);
            holder.firstEstimate.setVisibility(View.VISIBLE);
            holder.firstEstimateDate.setVisibility(View.VISIBLE);
        } else {
            // Hidden and reset to "-" so a recycled holder never shows a previous item's estimate.
            holder.firstEstimate.setVisibility(View.GONE);
            holder.firstEstimateDate.setVisibility(View.GONE);
            holder.firstEstimate.setText("-");
            holder.firstEstimateDate.setText("-");
        }

        // Only the first two arrivals are shown; any further arrivals are not displayed.
        if(this.estimates.size() >= 2) {
            String minute = String.valueOf(this.estimates.get(1).getMinutes());
            cal.setTime(new Date());
            cal.add(Calendar.SECOND, this.estimates.get(1).getSeconds());
            String hour = timeFormat.format(cal.getTime());
            holder.secondeEstimate.setText(holder.secondeEstimate.getContext().getString(R.string.estimates_tram_text, minute));
            holder.secondeEstimateDate.setText(hour);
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
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    public void setLine(TramLineViewModel line) {
        this.line = line;
    }

    public String getLineName() {
        return lineCode;
    }

    public void setRouteId(String lineCode) {
        this.lineCode = lineCode;
    }

    public void setRouteName(String headsign) {
        this.headsign = headsign;
    }

    public void setArrivals(List<TramArrivalViewModel> estimates) {
        this.estimates = estimates;
    }

    @Override
    public int compareTo(Object o) {
        // Raw Comparable: an argument that is not a TramLineArrivalTimeViewModel throws
        // ClassCastException.
        return compareLine((TramLineArrivalTimeViewModel) o);
    }

    /**
     * Orders by line code as strings, so "10" sorts before "2". Items with a null code sort after
     * items with a code, and two null codes compare as equal.
     */
    public int compareLine(TramLineArrivalTimeViewModel other) {
        // Throws NullPointerException if either item's line was never set.
        if(this.line.getLineCode() == null) {
            return other.line.getLineCode() == null ? 0 : 1;
        }
        if(other.line.getLineCode() == null) {
            return -1;
        }
        return this.line.getLineCode().compareTo(other.line.getLineCode());
    }

    @Override
    public int getType() {
        return R.id.fastadapter_tram_estimate_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_list_tram_estimated_time;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line_code)
        TextView line;
        @BindView(R.id.route)
        TextView destino;
        @BindView(R.id.first_tram_line_estimate)
        TextView firstEstimate;
        @BindView(R.id.second_tram_line_estimate)
        TextView secondeEstimate;
        @BindView(R.id.first_tram_line_estimate_date)
        TextView firstEstimateDate;
        @BindView(R.id.second_tram_line_estimate_date)
        TextView secondeEstimateDate;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
