/*
 * Connects a FavoriteSubwayStationViewModel.ViewHolder to its row views and later releases them.
 * The constructor finds each view by id under the source view and stores it in the matching holder
 * field. unbind can run only once; it drops the link and nulls every field it set.
 */
package com.alnoria.android.transitfy.ui.model.subway;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alnoria.android.transitfy.R;

public class FavoriteSubwayStationViewModel$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, and that null is what makes a second unbind fail.
     */
    private com.alnoria.android.transitfy.ui.model.subway.FavoriteSubwayStationViewModel.ViewHolder target;

    public FavoriteSubwayStationViewModel$ViewHolder_ViewBinding(FavoriteSubwayStationViewModel.ViewHolder target,
                                                                 View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing
        // under source. The AsType lookups also fail when the view is not a TextView.
        target.lyStationRoot = butterknife.internal.Utils.findRequiredView(source, R.id.ly_subway_station_root, "field 'lyStationRoot'");
        target.lyStation = butterknife.internal.Utils.findRequiredView(source, R.id.ly_subway_station, "field 'lyStation'");
        target.stationCodeContainer = butterknife.internal.Utils.findRequiredView(source, R.id.station_code_container, "field 'stationCodeContainer'");
        target.stationName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subway_station_name, "field 'stationName'", TextView.class);
        target.stationLines = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subway_station_lines, "field 'stationLines'", TextView.class);
    }

    @Override
    public void unbind() {
        FavoriteSubwayStationViewModel.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyStationRoot = null;
        target.lyStation = null;
        target.stationCodeContainer = null;
        target.stationName = null;
        target.stationLines = null;
    }
}
