package com.alnoria.android.transitfy.ui.contract;

import com.alnoria.android.transitfy.mvp.view.MvpView;

/**
 * Minimal contract with a single call that opens the city selector.
 */
public interface SimpleContract {

    /**
     * Extends MvpView directly, not TransitView.
     */
    interface View2 extends MvpView {
        void openCitySelector();
    }

}
