/*
 * Describes one tram line badge, with its number and its background and text colors as strings,
 * all fixed at construction. As a FastAdapter item it binds the number into a TextView and tints
 * the text and the background. The station items in this package read getLineNumber to build their
 * joined line lists.
 */
package com.alnoria.android.transitfy.ui.model.tram;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnoria.android.transitfy.R;

import java.util.List;

public class LineTramStationViewModel extends com.mikepenz.fastadapter.items.AbstractItem<LineTramStationViewModel, LineTramStationViewModel.ViewHolder>{
    private String id;
    private String lineNumber;
    /**
     * Both color strings are parsed on every bind and must be valid color strings such as
     * "#00A0E0"; an invalid value makes parseColor throw.
     */
    private String backgroundColor;

    private String textColor;

    public LineTramStationViewModel(String id, String lineNumber, String backgroundColor, String textColor) {
        this.id = id;
        this.lineNumber = lineNumber;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    @Override
    public void bindView(LineTramStationViewModel.ViewHolder holder, List payloads) {
        super.bindView(holder, payloads);
        holder.lineNumber.setText(lineNumber);
        holder.lineNumber.setTextColor(Color.parseColor(textColor));
        // SRC_ATOP recolors only the pixels the TextView's background already draws, so the badge
        // takes the line color but keeps its outline.
        holder.lineNumber.getBackground().setColorFilter(Color.parseColor(this.backgroundColor), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public LineTramStationViewModel.ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        return R.id.fastadapter_route_subway_line_id;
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
