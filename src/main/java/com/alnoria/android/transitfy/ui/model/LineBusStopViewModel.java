/*
 * Badge item for one bus line. It holds the line id, the number and two colour strings, and
 * bindView shows the number in its own text colour on a tinted background. getLineNumber also
 * supplies the joined line text of the stop rows in this package.
 */
package com.alnoria.android.transitfy.ui.model;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikepenz.fastadapter.items.AbstractItem;
import com.alnoria.android.transitfy.R;

import java.util.List;

public class LineBusStopViewModel extends AbstractItem<LineBusStopViewModel, LineBusStopViewModel.ViewHolder> {

    private String lineId;
    private String lineNumber;
    private String backgroundColor;
    private String textColor;

    /**
     * Both colour strings go to Color.parseColor only at bind time, so they must be in a format it
     * accepts, such as "#RRGGBB" or "#AARRGGBB". A null or malformed value throws during bindView,
     * not here.
     */
    public LineBusStopViewModel(String lineId, String lineNumber, String backgroundColor, String textColor) {
        this.lineId = lineId;
        this.lineNumber = lineNumber;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    @Override
    public void bindView(ViewHolder holder, List list) {
        super.bindView(holder, list);
        holder.lineNumber.setText(lineNumber);
        holder.lineNumber.setTextColor(Color.parseColor(textColor));
        holder.lineNumber.getBackground().setColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getType() {
        // View-type key for the adapter; items that return the same id share one layout and kind
        // of holder.
        return R.id.fastadapter_route_bus_line_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_line_bus_stop;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line_number)
        TextView lineNumber;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
