/*
 * Declares the view that receives a list of RouteStop data models directly rather than view
 * models.
 */
package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.data.model.RouteStop;
import com.alnoria.android.transitfy.mvp.view.TransitView;

import java.util.List;

public interface LocationListContract {

    interface View2 extends TransitView {
        void showTransports(List<RouteStop> transports);
    }

}
