package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.MvpView;

/**
 * Minimal contract with a single no-data call.
 */
public interface SimpleContract {

    /**
     * Extends MvpView directly, not TransitView.
     */
    interface View2 extends MvpView {
        void showNoData();
    }

}
