/*
 * Holds one tram line's display data and binds it into a RecyclerView row through the FastAdapter
 * item contract: getLayoutRes names the row layout, getViewHolder looks up its three views once,
 * and bindView fills them on each bind. The two colour strings are parsed on every bind, so they
 * must be in a form Color.parseColor accepts, such as "#RRGGBB". The route list is only counted,
 * and a null list shows as zero routes.
 */
package com.alnoria.android.transitfy.ui.model.tram;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.SubtitleProvider;

import java.util.List;

/**
 * Row for a tram line: code badge, name and route count; its subtitle (list header) is title.
 */
public class TramLineViewModel extends com.mikepenz.fastadapter.items.AbstractItem<TramLineViewModel, TramLineViewModel.ViewHolder> implements SubtitleProvider {

    private String id;
    private String code;
    private String name;
    private String backgroundColor;
    private String textColor;
    private String title;
    private List<TramLineStopModel> routes;

    public TramLineViewModel(String id, String code, String name, String backgroundColor, String textColor, String title, List<TramLineStopModel> routes) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.title = title;
        this.routes = routes;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the same code field as getCode.
     */
    public String getLineCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * The line colour, drawn behind the code.
     */
    public String getColor() {
        return backgroundColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public List<TramLineStopModel> getRoutes() {
        return routes;
    }

    @Override
    public String getSubtitle() {
        // A null title becomes "", so a caller building list headers gets an empty string instead
        // of null.
        return title != null ? title : "";
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        holder.lineCode.setText(code);
        holder.lineName.setText(name);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // colour in the data makes this bind throw.
        holder.lineCode.setTextColor(Color.parseColor(textColor));
        // SRC_ATOP tints the badge's existing background drawable only where it already has
        // pixels, so the badge keeps its shape and takes the line colour.
        holder.lineCode.getBackground().setColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC_ATOP);
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so 1 route picks the singular text and 3 routes picks the plural text with 3 in it.
        int count = routes != null ? routes.size() : 0;
        holder.lineRoutes.setText(holder.lineRoutes.getResources()
                .getQuantityString(R.plurals.bus_lines_number_routes, count, count));
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getType() {
        // This id tells FastAdapter this row kind apart from other item types sharing the same
        // adapter.
        return R.id.fastadapter_tram_line_id;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_tram_line;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView lineCode;
        TextView lineName;
        TextView lineRoutes;

        public ViewHolder(View view) {
            super(view);
            lineCode = view.findViewById(R.id.line_code);
            lineName = view.findViewById(R.id.line_name);
            lineRoutes = view.findViewById(R.id.line_route_number);
        }
    }
}
