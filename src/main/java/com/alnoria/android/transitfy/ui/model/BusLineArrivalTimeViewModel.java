/*
 * Shows one bus line's upcoming arrivals at a stop as a list row. bindView colours the line badge
 * from the attached BusLineViewModel, or from defaults when none is attached. It labels the row
 * with the first arrival's label and fills up to two estimate/time pairs via formatMinutes and
 * formatArrivalTime. compareTo orders rows by the seconds until each row's first arrival.
 * setArrivals must be given a non-null list before binding or comparing.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BusLineArrivalTimeViewModel extends AbstractItem<BusLineArrivalTimeViewModel, BusLineArrivalTimeViewModel.ViewHolder> implements Comparable {
    /**
     * Optional; when it is null, bindView falls back to the white text and
     * default_line_background_color resources.
     */
    private BusLineViewModel line;
    private String lineNumber;
    private String routeName;
    private List<BusLineArrivalTimeItemViewModel> arrivals;

    /**
     * Per-instance formatter that formatArrivalTime uses for the clock time of an arrival.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");


    /**
     * Constructor.
     */
    public BusLineArrivalTimeViewModel() {
        super();
    }

    public void setLine(BusLineViewModel line) {
        this.line = line;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setArrivals(List<BusLineArrivalTimeItemViewModel> arrivals) {
        this.arrivals = arrivals;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        viewHolder.line.setText(lineNumber);
        if (line != null) {
            // The line's colour strings must be accepted by Color.parseColor, e.g. "#FFFFFF", or
            // the call throws.
            viewHolder.line.setTextColor(Color.parseColor(line.getTextColor()));
            viewHolder.line.getBackground().setColorFilter(Color.parseColor(line.getBackgroundColor()), PorterDuff.Mode.SRC_ATOP);
        } else {
            viewHolder.line.setTextColor(ContextCompat.getColor(viewHolder.line.getContext(), R.color.white));
            viewHolder.line.getBackground().setColorFilter(ContextCompat.getColor(viewHolder.line.getContext(), R.color.default_line_background_color),
                    PorterDuff.Mode.SRC_ATOP);
        }

        // The route label comes from the first arrival. With no arrivals it is blanked, so a
        // recycled view does not keep an old label.
        if (arrivals.size() > 0) {
            viewHolder.destino.setText(arrivals.get(0).getLabel());
        } else {
            viewHolder.destino.setText("");
        }

        // Compute arrival time
        String siguiente = "-";
        String segundoSiguiente = "-";
        // One Calendar serves both rows. formatArrivalTime resets it to the current time on each
        // call, so the second row's offset does not stack on the first.
        Calendar cal = Calendar.getInstance();

        if (arrivals.size() >= 1) {
            String siguiente1 = formatMinutes(arrivals.get(0));
            String siguiente2 = arrivals.get(0).getMinutes() >= 0 ? String.valueOf(arrivals.get(0).getMinutes()) : siguiente;
            String siguiente3 = formatArrivalTime(arrivals.get(0), cal);
            // A negative minute count selects the single-argument estimates_unit_minutes string.
            // Otherwise estimates_text receives both the formatMinutes text and the raw minute
            // count.
            String formatted = arrivals.get(0).getMinutes() >= 0 ? viewHolder.firstEstimate.getContext().getString(R.string.estimates_text,
                    siguiente1, siguiente2) :
                    viewHolder.firstEstimate.getContext().getString(R.string.estimates_unit_minutes, siguiente1);
            viewHolder.firstEstimate.setText(formatted);
            viewHolder.firstEstimateDate.setText(siguiente3);
            viewHolder.firstEstimate.setVisibility(View.VISIBLE);
            viewHolder.firstEstimateDate.setVisibility(View.VISIBLE);

        } else {
            // Without a first arrival, both views are hidden and reset to "-".
            viewHolder.firstEstimate.setVisibility(View.GONE);
            viewHolder.firstEstimateDate.setVisibility(View.GONE);
            viewHolder.firstEstimate.setText(siguiente);
            viewHolder.firstEstimateDate.setText(siguiente);
        }

        // The second pair mirrors the first, using arrivals.get(1).
        if (arrivals.size() >= 2) {
            String siguiente1 = formatMinutes(arrivals.get(1));
            String siguiente2 = arrivals.get(1).getMinutes() >= 0 ? String.valueOf(arrivals.get(1).getMinutes()) : segundoSiguiente;
            String siguiente3 = formatArrivalTime(arrivals.get(1), cal);
            String formatted = arrivals.get(1).getMinutes() >= 0 ? viewHolder.firstEstimate.getContext().getString(R.string.estimates_text,
                    siguiente1, siguiente2) :
                    viewHolder.firstEstimate.getContext().getString(R.string.estimates_unit_minutes, siguiente1);
            viewHolder.secondeEstimate.setText(formatted);
            viewHolder.secondeEstimateDate.setText(siguiente3);
            viewHolder.secondeEstimate.setVisibility(View.VISIBLE);
            viewHolder.secondeEstimateDate.setVisibility(View.VISIBLE);

        } else {
            viewHolder.secondeEstimate.setVisibility(View.GONE);
            viewHolder.secondeEstimateDate.setVisibility(View.GONE);
            viewHolder.secondeEstimate.setText(segundoSiguiente);
            viewHolder.secondeEstimateDate.setText(segundoSiguiente);
        }
    }

    private String formatMinutes(BusLineArrivalTimeItemViewModel item) {

        // formatArrivalTime checks the same seconds value and returns "-" for it, so the minutes
        // column and the time column agree.
        if (item.getSeconds() == 999999) {
            return String.valueOf(">20");
        } else {
            return String.valueOf(item.getMinutes());
        }
    }

    private String formatArrivalTime(BusLineArrivalTimeItemViewModel item, Calendar cal) {

        if (item.getSeconds() == 999999){
            return String.valueOf("-");
        }else{
            // Adds the seconds to the current time and formats the result, e.g. 90 seconds at
            // 10:00:00 gives "10:01:30".
            Date time=new Date();
            cal.setTime(time);
            cal.add(Calendar.SECOND, item.getSeconds());
            return timeFormat.format(cal.getTime());
        }
    }


    public int compareArrivals(BusLineArrivalTimeViewModel o2) {

        // Subtracts the first-arrival seconds: 120 versus 300 gives -180, so this row sorts first.
        // Both items need at least one arrival.
        return arrivals.get(0).getSeconds() - o2.arrivals.get(0).getSeconds();

    }

    @Override
    public int getType() {
        return R.id.fastadapter_bus_estimate_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_list_bus_lines_estimated_time;
    }

    @Override
    public int compareTo(Object o2) {
        // Casts its argument, so comparing with any other type throws ClassCastException.
        return compareArrivals((BusLineArrivalTimeViewModel) o2);
    }

    /**
     * ButterKnife.bind fills the six fields through
     * BusLineArrivalTimeViewModel$ViewHolder_ViewBinding.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line_number)
        TextView line;

        @BindView(R.id.route)
        TextView destino;

        @BindView(R.id.first_bus_line_estimate)
        TextView firstEstimate;

        @BindView(R.id.second_bus_line_estimate)
        TextView secondeEstimate;

        @BindView(R.id.first_bus_line_estimate_date)
        TextView firstEstimateDate;

        @BindView(R.id.second_bus_line_estimate_date)
        TextView secondeEstimateDate;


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
