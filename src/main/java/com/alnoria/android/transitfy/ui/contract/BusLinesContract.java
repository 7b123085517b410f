/*
 * Declares the view for bus lines, which receives the full list of BusLineViewModel items or a
 * single selected line.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.TransitView;
import com.alnoria.android.transitfy.ui.model.BusLineViewModel;

import java.util.List;

public interface BusLinesContract {
    interface View2 extends TransitView {
        void showBusLines(List<BusLineViewModel> busLines);

        void showBusLine(BusLineViewModel model);
    }
}
