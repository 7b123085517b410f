/*
 * Declares the view for tram lines, which receives the full list of TramLineViewModel items or a
 * single selected line.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.tram.TramLineViewModel;

import java.util.List;

public interface TramLinesContract {
    interface View2 extends TransitView {
        void showTramLines(List<TramLineViewModel> tramLineViewModel);

        void showTramLine(TramLineViewModel tram);
    }
}
