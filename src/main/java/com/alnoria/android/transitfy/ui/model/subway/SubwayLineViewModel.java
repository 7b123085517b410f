/*
 * Holds one subway line, its colors and its routes, and paints it as a FastAdapter row showing the
 * code badge, the name and a route count. The getters let other code reuse the line;
 * SubwayLineArrivalTimeViewModel reads its colors and line code. getSubtitle hands the title to
 * SubtitleProvider callers.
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
import com.alnoria.android.transitfy.ui.SubtitleProvider;

import java.util.List;

public class SubwayLineViewModel extends com.mikepenz.fastadapter.items.AbstractItem<SubwayLineViewModel, SubwayLineViewModel.ViewHolder> implements SubtitleProvider{

	private String lineId;
	private String lineCode;
	private String lineName;
	private String backgroundColor;
	private String textColor;
	private String title;
	private List<SubwayRouteViewModel> routes;

	public SubwayLineViewModel(String lineId, String lineCode, String lineName, String backgroundColor, String textColor, String title, List<SubwayRouteViewModel> routes) {
		this.lineId = lineId;
		this.lineCode = lineCode;
		this.lineName = lineName;
		this.backgroundColor = backgroundColor;
		this.textColor = textColor;
		this.title = title;
		this.routes = routes;
	}

	public String getId() {
		return lineId;
	}

	public String getLineCode() {
		return lineCode;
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
	public String getSubtitle() {
		return title;
	}

	public int getRouteCount() {
		// routes must be non-null; an empty list gives 0.
		return routes.size();
	}

	public List<SubwayRouteViewModel> getRoutes() {
		return routes;
	}

	@Override
	public void bindView(ViewHolder holder, List payloads) {
		super.bindView(holder, payloads);
		holder.lineCode.setText(lineCode);
		holder.lineName.setText(lineName);

		// textColor and backgroundColor must both parse with Color.parseColor, or binding throws
		// IllegalArgumentException.
		holder.lineCode.setTextColor(Color.parseColor(textColor));
		holder.lineCode.getBackground().setColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC_ATOP);

		// The count is passed twice: first to pick the plural form, then as the format argument.
		// In English, 1 route picks the "one" form and 3 routes pick the "other" form, each filled
		// with its number.
		holder.lineRoutes.setText(holder.lineRoutes.getResources()
		                                           .getQuantityString(R.plurals.bus_lines_number_routes, getRouteCount(), getRouteCount()));
	}

	@Override
	public ViewHolder getViewHolder(View view) {
		return createViewHolder(view);
	}

	public ViewHolder createViewHolder(View v) {
		return new ViewHolder(v);
	}

	@Override
	public int getType() {
		// FastAdapter uses this id as the row's view type.
		return R.id.fastadapter_subway_line_id;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.item_subway_line;
	}

	protected static class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.line_code) TextView lineCode;
		@BindView(R.id.line_name) TextView lineName;
		@BindView(R.id.line_route_number) TextView lineRoutes;

		public ViewHolder(android.view.View view) {
			super(view);

			ButterKnife.bind(this, itemView);
		}

	}
}
