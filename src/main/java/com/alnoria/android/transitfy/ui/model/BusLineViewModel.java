/*
 * Represents a bus line as a list row and supplies the colours that BusLineArrivalTimeViewModel
 * reads. The constructor fixes all values, and the getters expose them. getSubtitle returns the
 * route code for SubtitleProvider. bindView draws the number badge in the line's colours and shows
 * the name and a pluralised route count.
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
import com.alnoria.android.transitfy.ui.SubtitleProvider;

import java.util.List;

public class BusLineViewModel extends AbstractItem<BusLineViewModel, BusLineViewModel.ViewHolder> implements SubtitleProvider  {
    private String lineId;
    private String lineNumber;
    private String lineName;
    private String backgroundColor;
    private String textColor;
    private String routeCode;
    /**
     * Must be non-null, because getRouteCount and bindView call size() on it.
     */
    private List<BusDirectionViewModel> routes;


    /**
     * Constructor.
     */
    public BusLineViewModel(String lineId, String lineNumber, String lineName, String backgroundColor, String textColor, String routeCode,
                            List<BusDirectionViewModel> routes) {
        super();
        this.lineId = lineId;
        this.lineNumber = lineNumber;
        this.lineName = lineName;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.routeCode = routeCode;
        this.routes = routes;
    }

    public String getId() {
        return lineId;
    }

    public String getNumber() {
        return lineNumber;
    }

    public String getName() {
        return lineName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    @Override
    public String getSubtitle(){
        return this.routeCode;
    }

    public int getRouteCount() {
        return routes.size();
    }

    public List<BusDirectionViewModel> getRoutes() {
        return routes;
    }

    /**
     * Sets the item identifier, so rows keep their place in the list.
     */
    public void setIndex(int index) {
        withIdentifier(index);
    }


    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(ViewHolder viewHolder, List<Object> payloads) {
        super.bindView(viewHolder, payloads);
        viewHolder.lineNumber.setText(lineNumber);
        viewHolder.lineName.setText(lineName);
        // textColor and backgroundColor must be strings that Color.parseColor accepts, such as
        // "#RRGGBB"; other values make it throw IllegalArgumentException.
        viewHolder.lineNumber.setTextColor(Color.parseColor(this.textColor));
        viewHolder.lineNumber.getBackground().setColorFilter(Color.parseColor(this.backgroundColor), PorterDuff.Mode.SRC_ATOP);

        // The count is passed twice: once to pick the plural form and once as the format argument.
        // A single route therefore gets the singular text with "1" filled in.
        viewHolder.lineRoutes.setText(viewHolder.lineRoutes.getResources().getQuantityString(R.plurals.bus_lines_number_routes, getRouteCount(),
                getRouteCount()));
    }


    @Override
    public int getType() {
        return R.id.fastadapter_bus_line_id;
    }


    /**
     * ButterKnife.bind fills these three fields through BusLineViewModel$ViewHolder_ViewBinding.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line_number)
        TextView lineNumber;

        @BindView(R.id.line_name)
        TextView lineName;

        @BindView(R.id.line_route_number)
        TextView lineRoutes;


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


    @Override
    public int getLayoutRes() { // Reference to actual layout
        return R.layout.item_bus_line;
    }

}
