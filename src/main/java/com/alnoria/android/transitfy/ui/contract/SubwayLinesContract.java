/*
 * Declares the view for subway lines, again named View, which receives the full list of
 * SubwayLineViewModel items or a single selected line.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.subway.SubwayLineViewModel;

import java.util.List;

public interface SubwayLinesContract {
    interface View extends TransitView {
        void showSubwayLines(List<SubwayLineViewModel> subwayLines);

        void showSubwayLine(SubwayLineViewModel subwayLineViewModel);
    }
}
